/*
 * Represents a latitude/longitude box by its lowest and highest corner. It is built from two or
 * more points whose per-axis minima and maxima become the corners. Equality and hashing compare
 * only those two corners.
 */
package app.geo

class BoundingBox private constructor(
    val min: GeoPoint,
    val max: GeoPoint
) {
    constructor(points: Iterable<GeoPoint>) : this(minCorner(points), maxCorner(points)) {
        val count = points.count()
        // Delegation computes the corners before this check runs, so a single point reaches this
        // require but an empty iterable fails earlier in the corner helpers.
        require(count >= 2) {
            "Cannot create a bounding box out of only $count points"
        }
    }
    constructor(first: GeoPoint, second: GeoPoint, vararg points: GeoPoint) : this(listOf(first, second) + points.asList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoundingBox

        if (min != other.min) return false
        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int = min.hashCode() * 31 + max.hashCode()

    override fun toString(): String = "BoundingBox(min=$min, max=$max)"
}
