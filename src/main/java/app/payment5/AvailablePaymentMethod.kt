/*
 * Derives the offered payment method types from which payment destinations are present.
 */
package app.payment5

import app.balance.PaymentMethod
import app.destination.Destination

data class AvailablePaymentMethod(
    val sepaDestination: Destination?,
    val cardsDestination: Destination?,
    val paypalDestination: Destination?,
) {
    /**
     * Excluded from equals. The order is SEPA, card, PayPal, minus null destinations: cards and
     * PayPal only give [CARD, PAYPAL].
     */
    val paymentMethods: List<PaymentMethod.PaymentMethodType> =
        listOf(
            sepaDestination?.let { PaymentMethod.PaymentMethodType.SEPA_DEBIT },
            cardsDestination?.let { PaymentMethod.PaymentMethodType.CARD },
            paypalDestination?.let { PaymentMethod.PaymentMethodType.PAYPAL }
        ).filterNotNull()
}
