package app.booking.model

/**
 * The ride series a booking is made in, if any.
 */
typealias BookingContext = EldeZo
