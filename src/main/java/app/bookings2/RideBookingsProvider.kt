/*
 * Contract for a stream where each emission is either active, past and EldeZo bookings with an
 * ongoing-ride flag, or a nullable error text.
 */
package app.bookings2

import app.bookings.list.EldeZoBooking
import app.bookings.list.RideBooking
import app.result.Result
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

interface RideBookingsProvider {
    operator fun invoke(): Flow<Result<RideBookingsData, TextRef?>>

    data class RideBookingsData(
        val activeRideBookings: List<RideBooking>,
        val pastRideBookings: List<RideBooking>,
        val eldeZoBookings: List<EldeZoBooking>,
        val hasOngoingRide: Boolean,
    )
}
