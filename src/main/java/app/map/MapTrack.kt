/*
 * Holds one drawable route line: its color, dash style and coordinates.
 */
package app.map

import com.google.android.gms.maps.model.LatLng

data class MapTrack(
    val color: Int,
    val isDottedTrack: Boolean,
    val points: List<LatLng>,
)
