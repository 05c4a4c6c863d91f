package app.booking2

import booking.BookingConstraints

/**
 * Holds the current booking constraints.
 */
class BookingConstraintsHolder(val bookingConstraints: BookingConstraints)
