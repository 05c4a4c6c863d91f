/*
 * Builds map markers for products and tests points against them. To create a marker, it repeatedly
 * samples the latitude/longitude rectangle around the product's area until the caller-supplied
 * isInside test accepts a point. The sampling is seeded from the product id, so the same product
 * always lands on the same spot. Point tests use a fixed square around each marker's position
 * rather than the area itself.
 */
package app.booking

import app.booking.model.Product
import app.booking.model.ProductMarker
import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea
import kotlin.random.Random

object ZoneGeometry {

    /**
     * Half-width of the test square in degrees, so a marker at latitude 52.5 covers latitudes
     * 52.499 to 52.501.
     */
    private const val zoneBoxRadius = 0.001

    fun createZone(
        product: Product,
        selected: Boolean,
        isInside: (GeoPoint, ApiArea) -> Boolean
    ): ProductMarker = createZoneFromBox(product, selected, isInside)

    fun isOutsideZones(zones: List<ProductMarker>, geoPoint: GeoPoint): Boolean =
        zones.isOutsideAllZones(geoPoint)

    // Checks if a given point lies inside rectangular zone.
    private fun ProductMarker.isPointInZone(geoPoint: GeoPoint): Boolean =
        position.latitude - zoneBoxRadius <= geoPoint.latitude &&
                geoPoint.latitude <= position.latitude + zoneBoxRadius
                && position.longitude - zoneBoxRadius <= geoPoint.longitude &&
                geoPoint.longitude <= position.longitude + zoneBoxRadius

    private fun createZoneFromBox(
        product: Product,
        selected: Boolean,
        isInside: (GeoPoint, ApiArea) -> Boolean
    ): ProductMarker {
        // Throws IllegalStateException with this message when the product has no bounding box;
        // otherwise the box is passed to the marker unchanged.
        val zoneBoundingBox = checkNotNull(product.boundingBox) {
            "BoundingBox is null, but shouldn't be."
        }
        val area = product.drtArea.area
        // Seeding with the id's hash makes the sample sequence, and therefore the marker position,
        // repeat for equal ids.
        val random = Random(product.id.hashCode())
        val point = area.findPointInArea(random, isInside)
        return ProductMarker(
            product.id,
            product.name,
            product.avatar,
            selected,
            point,
            zoneBoundingBox
        )
    }

    // Finds a random point inside the area defined by this point and [end].
    // Pseudo-randomness is based on [random].
    // [isInside] is a function describing whether a point is inside product's drt area or not.
    private fun GeoPoint.findRandomPoint(
        end: GeoPoint,
        random: Random,
        isInside: (GeoPoint) -> Boolean
    ): GeoPoint {
        return sampleUntilAccepted(random, end, isInside)
    }

    // Tries sampling random points with [random] until [isInside] predicate is true.
    private tailrec fun GeoPoint.sampleUntilAccepted(
        random: Random,
        end: GeoPoint,
        isInside: (GeoPoint) -> Boolean
    ): GeoPoint {
        // Draws one point uniformly from the rectangle between this start and end; nextDouble
        // requires end to be strictly greater than start on each axis. A rejected point leads to
        // another draw, which tailrec turns into a loop, and drawing continues until isInside
        // accepts a point.
        val geoPoint = GeoPoint(
            random.nextDouble(latitude, end.latitude),
            random.nextDouble(longitude, end.longitude)
        )
        return if (isInside(geoPoint)) geoPoint
        else return sampleUntilAccepted(random, end, isInside)
    }

    private fun ApiArea.findPointInArea(
        random: Random,
        isInside: (GeoPoint, ApiArea) -> Boolean
    ): GeoPoint {
        // Only the first entry of the first coordinates list is read, and its points supply the
        // minimum and maximum corners below.
        val area = this.coordinates.first().first()
        val start = GeoPoint(
            area.minOf { (_, latitude) -> latitude }, // index 1 holds the latitude
            area.minOf { (longitude) -> longitude } // index 0 holds the longitude
        )

        val end = GeoPoint(
            area.maxOf { (_, latitude) -> latitude },
            area.maxOf { (longitude) -> longitude }
        )

        return start.findRandomPoint(end, random) { point ->
            checkPointInArea(isInside, this, point)
        }
    }

    private fun checkPointInArea(
        isInside: (GeoPoint, ApiArea) -> Boolean,
        area: ApiArea,
        point: GeoPoint
    ): Boolean {
        return isInside(point, area)
    }

    private fun List<ProductMarker>.isOutsideAllZones(point: GeoPoint): Boolean {
        // With no markers, every point counts as outside.
        if (isEmpty()) {
            return true
        }
        this.forEach { zone ->
            if (zone.isPointInZone(point)) {
                return false
            }
        }
        return true
    }
}
