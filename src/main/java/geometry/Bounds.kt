/*
 * An axis-aligned rectangle with a precomputed center. The contains checks include the edges,
 * while overlaps uses strict comparisons, so rectangles that only touch do not overlap.
 */
package geometry

class Bounds(
  @JvmField val minX: Double,
  @JvmField val maxX: Double,
  @JvmField val minY: Double,
  @JvmField val maxY: Double
) {
  @JvmField val centerX = (minX + maxX) / 2
  @JvmField val centerY = (minY + maxY) / 2

  fun contains(x: Double, y: Double) = (x in minX..maxX && y in minY..maxY)

  fun containsBounds(bounds: Bounds) =
    (bounds.minX >= this.minX &&
        bounds.maxX <= this.maxX &&
        bounds.minY >= this.minY &&
        bounds.maxY <= this.maxY)

  fun containsPoint(point: Point) = contains(point.x, point.y)

  /**
   * For example, [0,1]x[0,1] against [1,2]x[0,1]: 1 < 1 is false, so the result is false.
   */
  fun overlaps(minX: Double, maxX: Double, minY: Double, maxY: Double) =
    ((minX < this.maxX) &&
        (this.minX < maxX) &&
        (minY < this.maxY) &&
        (this.minY < maxY))

  fun overlaps(bounds: Bounds) = overlaps(bounds.minX, bounds.maxX, bounds.minY, bounds.maxY)

  /** The name the quadtree uses for [overlaps]. */
  fun overlapsBounds(bounds: Bounds) = overlaps(bounds)
}
