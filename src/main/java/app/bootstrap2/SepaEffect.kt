package app.bootstrap2

import app.text.TextRef
import x40.o_2

/**
 * Side effects emitted by the SEPA flow.
 */
sealed interface SepaEffect {

    /** Hands [block] to the view to run. */
    class ShowBlock(val block: o_2) : SepaEffect

    /** Shows [message] to the user. */
    data class ShowError(val message: TextRef) : SepaEffect
}
