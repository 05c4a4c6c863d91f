/*
 * Picks the preferred payment method. resolvePreferredPaymentMethod is the only member an
 * implementer must write, and the other members delegate to it.
 */
package app.payment6

import app.balance.PaymentMethod

/**
 * Picks the preferred payment method among the given ones; null when none is preferred.
 */
interface FindPreferredPaymentMethodAction {
    /**
     * useFirstAsFallback defaults to false. The one-argument aliases below never pass it, so they
     * always use false.
     */
    fun resolvePreferredPaymentMethod(
        paymentMethods: Collection<PaymentMethod>,
        useFirstAsFallback: Boolean = false
    ): PaymentMethod?

    fun execute(paymentMethods: Collection<PaymentMethod>): PaymentMethod? =
        resolvePreferredPaymentMethod(paymentMethods)

    fun find(paymentMethods: Collection<PaymentMethod>): PaymentMethod? =
        resolvePreferredPaymentMethod(paymentMethods)

    operator fun invoke(paymentMethods: Collection<PaymentMethod>): PaymentMethod? =
        resolvePreferredPaymentMethod(paymentMethods)

    /**
     * This is the only alias that passes the caller's fallback flag through.
     */
    operator fun invoke(paymentMethods: Collection<PaymentMethod>, useFirstAsFallback: Boolean): PaymentMethod? =
        resolvePreferredPaymentMethod(paymentMethods, useFirstAsFallback)
}
