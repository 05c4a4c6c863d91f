/*
 * Derives box corners by taking the minimum and the maximum of latitude and of longitude
 * separately over all points.
 */
package app.geo

internal fun minCorner(points: Iterable<GeoPoint>): GeoPoint = computeMinCorner(points)
internal fun maxCorner(points: Iterable<GeoPoint>): GeoPoint = computeMaxCorner(points)

private fun computeMinCorner(points: Iterable<GeoPoint>) =
    GeoPoint(
        points.map(GeoPoint::latitude).minOrNull()!!,
        points.map(GeoPoint::longitude).minOrNull()!!
    )

private fun computeMaxCorner(points: Iterable<GeoPoint>) =
    GeoPoint(
        points.map(GeoPoint::latitude).maxOrNull()!!,
        points.map(GeoPoint::longitude).maxOrNull()!!
    )

/**
 * Rebuilding from all four corners always gives at least two points, and the result spans both
 * boxes.
 */
operator fun BoundingBox.plus(other: BoundingBox) = BoundingBox(min, max, other.min, other.max)
