package app.booking2

import app.constraints.BookingConstraints

/**
 * Holds the current booking constraints.
 */
class BookingConstraintsHolder(val bookingConstraints: BookingConstraints)
