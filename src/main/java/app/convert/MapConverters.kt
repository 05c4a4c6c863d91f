/*
 * Converts points and boxes between the app's GeoPoint and BoundingBox, the API models and the
 * Google Maps LatLng types; each function copies coordinates without changing them.
 */
@file:JvmName("MapConverters")

package app.convert

import api.models.Location2
import app.geo.BoundingBox
import app.geo.GeoPoint
import app.poi.PoiLocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dormeria.lib.api.v1.models.ApiBoundingBox
import com.dormeria.lib.api.v1.models.ApiPoint
import kotlin.time.Instant

/**
 * Location2 is built positionally, so the argument order must follow its constructor exactly; time
 * fills the eleventh slot, and the remaining unset fields get null or an empty list.
 */
fun PoiLocation.AddressLocation.toStation(time: Instant?): Location2 {
    return Location2(
        point.latitude,
        point.longitude,
        locationName,
        streetName,
        streetNumber,
        postalCode,
        city,
        county,
        country,
        null,
        time,
        null,
        stationId,
        null,
        null,
        null,
        emptyList(),
    )
}

fun ApiBoundingBox.toBounds(): BoundingBox =
    BoundingBox(
        min.fromApiPoint(),
        max.fromApiPoint(),
    )

fun GeoPoint.toLatLng() = LatLng(latitude, longitude)

/**
 * The builder's bounds enclose every included point, so the result spans both corners.
 */
fun BoundingBox.toLatLngBounds(): LatLngBounds = LatLngBounds.builder().run {
    include(min.toLatLng())
    include(max.toLatLng())
    build()
}

fun LatLng.fromLatLng(): GeoPoint = GeoPoint(
    latitude = latitude,
    longitude = longitude,
)

fun ApiPoint.fromApiPoint(): GeoPoint = GeoPoint(
    latitude = lat,
    longitude = lng,
)
