package app.booking

import app.booking.model.BookingOptions
import app.constraints.BookingConstraints

/**
 * Kotlin form of OfferMatcher.java: a boolean verdict for the given constraints and options pair,
 * called like a function by its users.
 */
interface OfferMatcher {
    fun matches(constraints: BookingConstraints, options: BookingOptions): Boolean

    operator fun invoke(constraints: BookingConstraints, options: BookingOptions): Boolean =
        matches(constraints, options)
}
