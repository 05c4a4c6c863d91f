package app.di.factories

/**
 * Identifies the ride to cancel by its id and version.
 */
data class CancelRide(val rideId: String, val rideVersion: Int)

/** The cancel action under the name the booking features put into the knot. */
typealias CancelRideRequest = CancelRide
