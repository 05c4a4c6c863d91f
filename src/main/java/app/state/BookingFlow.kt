package app.state

import de.halfbit.knot3.CompositeKnot

/**
 * A part of a composite knot over state [S]: attached before the knot starts, it registers its own
 * prime (the changes it reduces, the actions it performs and the events it adds). Callers attach it
 * with [register]; a part overrides [register] or one of the names its older parts use for it.
 */
interface BookingFlow<S : Any> {
    fun register(knot: CompositeKnot<S>) {
        attach(knot)
        bind(knot)
        install(knot)
        attachKnot(knot)
    }

    fun attach(knot: CompositeKnot<S>) {}

    fun bind(knot: CompositeKnot<S>) {}

    fun install(knot: CompositeKnot<S>) {}

    fun attachKnot(knot: CompositeKnot<S>) {}
}
