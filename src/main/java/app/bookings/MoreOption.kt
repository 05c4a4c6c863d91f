package app.bookings

import app.bookings.list.RideBookingActions

/**
 * An entry of a booking's "more" menu.
 */
typealias MoreOption = RideBookingActions
