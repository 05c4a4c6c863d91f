package app.convert

import app.booking.model.BookingState2

/**
 * The departure choice of a time step is restricted while the user has switched on a ride series:
 * a series is only booked ahead, so the choice between now and later is not offered.
 */
fun isRestricted(state: BookingState2.Time): Boolean = state.eldeZo?.userEnabled == true
