/*
 * Models the checkout screen's states: Loading, Failed, or Ready holding the payment data to show.
 */
package app.ui.event

import app.payment5.AvailablePaymentMethod
import app.payment5.CreditsData
import app.payment5.SelvaTecAccount

internal sealed class CheckoutState {
    data object Loading : CheckoutState()

    data object Failed : CheckoutState()

    data class Ready(
        val availablePaymentMethods: AvailablePaymentMethod,
        val creditsData: CreditsData?,
        val passes: List<Any>?,
        val selvaTecAccount: SelvaTecAccount?,
        val addedPaymentMethods: List<Any>,
        val selectionMode: PaymentSelectionMode?,
    ) : CheckoutState()

    sealed interface PaymentSelectionMode {
        data object CreditOptions : PaymentSelectionMode

        data object PaymentMethods : PaymentSelectionMode
    }
}
