package app.booking.model

import app.geo.GeoPoint

/**
 * The user's location on the booking map: not asked for, being resolved, known or unavailable.
 */
sealed interface LocationState {
    /** The known point, only while [Available]. */
    val geoPoint: GeoPoint?
        get() = null

    data object Unknown : LocationState

    data object Pending : LocationState

    data object Unavailable : LocationState

    data class Available(override val geoPoint: GeoPoint) : LocationState
}
