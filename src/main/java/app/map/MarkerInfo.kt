/*
 * Pairs a map coordinate with the text and icon data its marker shows.
 */
package app.map

import com.google.android.gms.maps.model.LatLng

data class MarkerInfo(
    val point: LatLng,
    val markerInfoData: MarkerInfoData,
)
