/*
 * Holds a location as a serializable sealed type: a point with optional address parts, or just the
 * point.
 */
package app.poi

import app.geo.GeoPoint
import java.io.Serializable

sealed class PoiLocation : Serializable {
    abstract val point: GeoPoint

    /**
     * Only the point is required; the name defaults to empty and the other parts to null.
     */
    data class AddressLocation(
        override val point: GeoPoint,
        val locationName: String = "",
        val streetName: String? = null,
        val streetNumber: String? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val county: String? = null,
        val country: String? = null,
        val stationId: String? = null,
    ) : PoiLocation()

    data class RawLocation(
        override val point: GeoPoint,
    ) : PoiLocation()
}
