package app.geo

import java.io.Serializable

/**
 * A point on the earth in degrees. Serializable, since locations holding it are put into bundles.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
) : Serializable
