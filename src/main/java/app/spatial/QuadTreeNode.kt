package app.spatial

import geometry.Bounds
import geometry.Point2

/**
 * Classic quadtree for faster bounds searching.
 */
class QuadTreeNode(
  private val mBounds: Bounds,
  private val depth: Int = 0
) {

  /**
   * Items are stored as points: insert and search use only the returned x and y.
   */
  interface BoundedItem {
    fun getBounds(): Point2
  }

  companion object {
    /**
     * The default maximum amount of items per node.
     */
    private const val DEFAULT_MAX_ITEMS = 50

    /**
     * Maximum number of levels.
     */
    private const val MAX_DEPTH = 40
  }

  constructor(minX: Double, maxX: Double, minY: Double, maxY: Double) : this(
    Bounds(minX, maxX, minY, maxY),
    0 /* depth */
  )

  /**
   * The child nodes.
   */
  private var children: MutableList<QuadTreeNode>? = null

  /**
   * Items in this node.
   */
  private var items: MutableSet<BoundedItem>? = null

  /**
   * Add an [item] to this tree.
   */
  fun add(item: BoundedItem) {
    // An item whose point lies outside this node's bounds is dropped without notice.
    val (x, y) = item.getBounds()
    if (mBounds.contains(x, y)) {
      insert(x, y, item)
    }
  }

  /**
   * Empty out the tree.
   */
  fun clear() {
    // Only the root's own set is emptied; child nodes and everything under them are released.
    children = null
    items?.clear()
  }

  /**
   * Get all the items that intersect with [searchBounds].
   */
  fun search(searchBounds: Bounds): Collection<BoundedItem> {
    val result = mutableListOf<BoundedItem>()
    collectIntersecting(searchBounds, result)
    return result
  }

  private fun insert(x: Double, y: Double, item: BoundedItem) {
    // This is an inner node
    children?.let {
      // The quadrant order must match the child order built in split. A point on a centre line
      // goes to the higher side, so a point at (centerX, centerY) goes to index 3.
      val index =
        if (y < mBounds.centerY) {
          if (x < mBounds.centerX) {
            0
          } else {
            1
          }
        } else {
          if (x < mBounds.centerX) {
            2
          } else {
            3
          }
        }
      it[index].insert(x, y, item)
      return
    }
    // This is a leaf node
    val items = items ?: LinkedHashSet<BoundedItem>().also { items = it }
    items.add(item)
    // If the leaf node has reached its capacity, subdivide it.
    if (items.size > DEFAULT_MAX_ITEMS) {
      // At MAX_DEPTH a leaf keeps growing past DEFAULT_MAX_ITEMS, so many items at one point stop
      // further splitting.
      if (this.depth < MAX_DEPTH) {
        split()
      }
    }
  }

  /**
   * Whole subtrees outside the search area are skipped.
   */
  private fun collectIntersecting(searchBounds: Bounds, collection: MutableCollection<BoundedItem>) {
    // Return if the search area does not overlap the node
    if (!mBounds.overlapsBounds(searchBounds)) {
      return
    }
    // Search the child nodes
    children?.let {
      it.forEach { quadTree ->
        quadTree.collectIntersecting(searchBounds, collection)
      }
      // Inner nodes hold no items of their own.
      return
    }
    // Test object bounding boxes against search bounds
    items?.let {
      // Items need no individual test when the node lies entirely inside the search area.
      if (searchBounds.containsBounds(mBounds)) {
        // The search area contains the whole node, so every item matches
        collection.addAll(it)
      } else {
        it
          .filter { item ->
            searchBounds.containsPoint(item.getBounds())
          }
          .forEach { item ->
            collection.add(item)
          }
      }
    }
  }

  /**
   * Splits into four children quad tree nodes.
   */
  private fun split() {
    // Create and initialize the quad tree objects.
    children = mutableListOf<QuadTreeNode>()
      .apply {
        // Children are ordered low-x/low-y, high-x/low-y, low-x/high-y, high-x/high-y to match the
        // index in insert.
        add(
          QuadTreeNode(
            Bounds(
              mBounds.minX,
              mBounds.centerX,
              mBounds.minY,
              mBounds.centerY
            ),
            this@QuadTreeNode.depth + 1 // depth
          )
        )
        add(
          QuadTreeNode(
            Bounds(
              mBounds.centerX,
              mBounds.maxX,
              mBounds.minY,
              mBounds.centerY
            ),
            this@QuadTreeNode.depth + 1 // depth
          )
        )
        add(
          QuadTreeNode(
            Bounds(
              mBounds.minX,
              mBounds.centerX,
              mBounds.centerY,
              mBounds.maxY
            ),
            this@QuadTreeNode.depth + 1 // depth
          )
        )
        add(
          QuadTreeNode(
            Bounds(
              mBounds.centerX,
              mBounds.maxX,
              mBounds.centerY,
              mBounds.maxY
            ),
            this@QuadTreeNode.depth + 1 // depth
          )
        )
      }
    // Re-insert items
    val items = this.items
    // Once this node has children it keeps no items. The 51 items that caused the split are routed
    // into them, and a child may split again if enough of them land there.
    this.items = null
    items?.forEach {
      val (x, y) = it.getBounds()
      insert(x, y, it)
    }
  }
}
