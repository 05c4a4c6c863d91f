/*
 * Pairs a payment method with its type name and picks a display label for the method's type.
 */
package app.payment3

import app.balance.PaymentMethod
import app.text.TextRef
import app.balance.PaymentMethod.PaymentMethodType
import app.labels.PaymentLabels
import app.brand.GoogleBrand

data class PaymentInfo(
    val paymentMethod: PaymentMethod,
    val paymentMethodTypeName: TextRef
) {
    /** The type of the payment method. */
    val type: PaymentMethodType get() = paymentMethod.type

    /**
     * This is computed once at construction, while type reads through on each access; unlisted
     * types fall back to the service credits label.
     */
    val labelRes = when (paymentMethod.type) {
        PaymentMethodType.SERVICE_CREDITS -> PaymentLabels.SERVICE_CREDITS
        PaymentMethodType.CARD -> GoogleBrand.CARD_LABEL
        PaymentMethodType.SEPA_DEBIT -> PaymentLabels.SEPA_DEBIT
        PaymentMethodType.PAYPAL -> PaymentLabels.PAYPAL
        else -> PaymentLabels.SERVICE_CREDITS
    }
}
