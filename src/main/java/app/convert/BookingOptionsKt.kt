package app.convert

import app.booking.model.BookingOptions
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import logging.LogLevel
import logging.Logger

/**
 * Rewrites the booking options of the steps that hold them. An ended ride throws with the change
 * in the message; steps without options (offers, product selection, ride request) only warn and
 * stay unchanged.
 */
fun PermissionState.updateBookingOptions(change: Any, block: BookingOptions.() -> BookingOptions): PermissionState {
    val state = when (this) {
        is PermissionState.EndedRideState -> error("Unexpected $change in $this")
        is PermissionState.ActiveRideState -> this
    }
    val bookingState = when (val step = state.bookingState) {
        is BookingState2.Time -> step.copy(rideOptions = step.rideOptions?.block())
        is BookingState2.PrebookingTime -> step.copy(rideOptions = step.rideOptions?.block())
        is BookingState2.Origin -> step.copy(rideOptions = step.rideOptions?.block())
        is BookingState2.Destination -> step.copy(rideOptions = step.rideOptions?.block())
        is BookingState2.Options -> step.copy(rideOptions = step.rideOptions.block())
        is BookingState2.Offers, is BookingState2.ProductSelection, is BookingState2.RideRequest -> {
            if (Logger.isLoggable(LogLevel.WARN)) {
                Logger.warn(this, "Unexpected $change in $this", null)
            }
            return this
        }
    }
    return state.copy(bookingState = bookingState)
}
