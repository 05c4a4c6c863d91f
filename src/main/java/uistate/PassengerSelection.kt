package uistate

import app.booking.model.PoolingPassenger
import app.constraints.BookingConstraints

/**
 * The passengers picked for the ride, the constraints they are picked under and the product they
 * are booked with; null until the booking carries them.
 */
data class PassengerSelection(
    val passengers: List<PoolingPassenger>?,
    val constraints: BookingConstraints?,
    val productId: String?,
)
