/*
 * One-shot outcomes of buying credits: a credit added, or an error carrying its message text.
 */
package app.credits

import app.text.TextRef

internal sealed class BuyCreditsEvent {
    data object CreditAdded : BuyCreditsEvent()
    data class Error(val message: TextRef): BuyCreditsEvent()
}
