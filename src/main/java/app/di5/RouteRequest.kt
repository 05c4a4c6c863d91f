package app.di5

/**
 * Asks to open the shuttle view of the ride [rideId].
 */
data class RouteRequest(val rideId: String)
