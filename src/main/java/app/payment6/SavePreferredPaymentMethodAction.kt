package app.payment6

import app.balance.PaymentMethod

/**
 * Saves the selected payment method (null: none) as the preferred one.
 */
interface SavePreferredPaymentMethodAction {
    suspend operator fun invoke(paymentMethod: PaymentMethod?)
}
