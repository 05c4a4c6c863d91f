package app.bootstrap2

import app.text.TextRef
import androidx.fragment.app.Fragment

/**
 * Side effects emitted by the SEPA flow.
 */
sealed interface SepaEffect {

    /** Hands [block] to the view to run. */
    class ShowBlock(val block: suspend (Fragment) -> Unit) : SepaEffect

    /** Shows [message] to the user. */
    data class ShowError(val message: TextRef) : SepaEffect
}
