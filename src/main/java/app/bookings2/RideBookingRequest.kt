/*
 * Data for a ride booking: origin, destination, an optional booking time and a lounge trip point.
 */
package app.bookings2

import api.models.Location
import app.display.TripPoint
import app.time.Timestamp

data class RideBookingRequest(
    val origin: Location,
    val destination: Location,
    val bookingTime: Timestamp?,
    val lounge: TripPoint,
)
