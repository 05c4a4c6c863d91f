/*
 * Ride bookings split into active and past lists.
 */
package app.bookings2

import app.bookings.list.RideBooking

data class RideBookings(
    val activeRides: List<RideBooking>,
    val pastRides: List<RideBooking>,
)
