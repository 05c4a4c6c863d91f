/*
 * Computes the bounds enclosing a list of map points, and converts Location2 coordinates to
 * LatLng.
 */
package app.model

import api.models.Location2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The list must hold at least one point, since the Maps bounds builder throws on build when
 * nothing was included.
 */
fun List<LatLng>.toLatLngBounds(): LatLngBounds {
    val builder = LatLngBounds.builder()

    forEach { builder.include(it) }

    return builder.build()
}

fun Location2.toLatLng(): LatLng = LatLng(lat, lng)
