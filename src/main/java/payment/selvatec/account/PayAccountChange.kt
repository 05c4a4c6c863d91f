/*
 * Started comes from the view model on creation. FieldChanged and Submitted come from the screen's
 * edits and continue button. Redirect's URL may be null.
 */
package payment.selvatec.account

import app.onboarding.InitialData
import app.text.TextRef

/**
 * The inputs of the account form's state machine.
 */
sealed interface PayAccountChange {
    data object Started : PayAccountChange

    data class InitialLoaded(val data: InitialData) : PayAccountChange

    data class FieldChanged(val field: FieldChange) : PayAccountChange

    data class Message(val message: TextRef) : PayAccountChange

    data object Submitted : PayAccountChange

    data class Redirect(val url: String?) : PayAccountChange
}
