package app.promos

import app.text.TextRef

/**
 * The outcome of a redeem: success, or an error with its message.
 */
sealed interface RedeemEvent {
    data object Success : RedeemEvent
    data class Error(val message: TextRef) : RedeemEvent
}
