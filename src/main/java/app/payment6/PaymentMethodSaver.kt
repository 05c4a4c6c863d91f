package app.payment6

import app.balance.PaymentMethod

/**
 * Remembers the given payment method as the preferred one.
 */
interface PaymentMethodSaver {
    fun save(paymentMethod: PaymentMethod)
}
