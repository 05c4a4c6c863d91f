package app.map

import app.text.TextRef

/**
 * stationId is null when the location has no station id.
 */
data class MarkerInfoData(
    val title: TextRef,
    val subtitle: TextRef,
    val tintColorRes: Int,
    val iconRes: Int,
    val stationId: String? = null,
) {
    /** The names the ride status map reads [iconRes] and [stationId] by. */
    val icon: Int get() = iconRes
    val actionId: String? get() = stationId
}
