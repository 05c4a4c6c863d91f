package app.state

import de.halfbit.knot3.CompositeKnot

/**
 * A part of a composite knot: attached before the knot starts, it registers its own prime (the
 * changes it reduces, the actions it performs and the events it adds).
 */
interface BookingFlow {
    fun attach(knot: CompositeKnot<Any>)
}
