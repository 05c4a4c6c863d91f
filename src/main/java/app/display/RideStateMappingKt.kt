/*
 * Maps a Ride's price and payment method to a PaymentState. The checks run in order: no price,
 * then a custom message, then a zero amount, then whether any payment method is known.
 */
@file:JvmName("RideStateMappingKt")

package app.display

import api.models.PaymentMethod2 as PaymentMethod
import api.models.Ride

internal fun Ride.toPaymentState(paymentMethod: PaymentMethod? = null): PaymentState {
    val price = this.price ?: return PaymentState.None
    val customMessage = price.customMessage
    if (customMessage != null) {
        return PaymentState.CustomMessage(customMessage)
    }
    val paidAmount = price.paidAmount
    // A zero paid or estimated amount means the ride is not charged
    if ((paidAmount == null || paidAmount.amount != 0) && price.estimatedAmount.amount != 0) {
        val method = paymentMethod ?: this.paymentMethod
        // A paid amount, when present, is preferred over the estimate for both the amount and the
        // currency.
        val amount = (price.paidAmount ?: price.estimatedAmount).amount
        val priceType = price.priceType
        val currency = price.paidAmount?.currency ?: price.estimatedAmount.currency
        // With no method, either passed in or on the ride, the price is only Calculated. With one
        // it is Charged.
        return if (method == null) {
            PaymentState.Calculated(amount, priceType, currency)
        } else {
            PaymentState.Charged(amount, priceType, currency, method)
        }
    }
    return PaymentState.NotCharged
}
