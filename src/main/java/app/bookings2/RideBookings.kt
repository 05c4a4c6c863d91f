package app.bookings2

/**
 * Rides are kept as two separate lists, so callers choose which one to show.
 */
data class RideBookings(
    val activeRides: List<RideBooking>,
    val pastRides: List<RideBooking>,
)
