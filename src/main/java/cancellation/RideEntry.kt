package cancellation

/**
 * A cancellable ride of a series with what cancelling it costs.
 */
data class RideEntry(val rideId: String, val info: RideInfo)
