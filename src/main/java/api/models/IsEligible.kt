package api.models

/**
 * Public transport departures are shown for a ride that wasn't cancelled.
 */
fun isEligible(ride: Ride): Boolean = ride.status != RideStatus.CANCELLED
