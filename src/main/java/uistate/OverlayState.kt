package uistate

import app.booking.model.BookingState2

/**
 * What the overlay above the booking map sums up: the names of the chosen origin and destination,
 * and the booking step. Each is null until the booking has one.
 */
data class OverlayState(
    val origin: String?,
    val destination: String?,
    val step: BookingState2.Step?,
)
