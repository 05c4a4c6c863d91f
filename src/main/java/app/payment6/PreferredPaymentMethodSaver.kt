/*
 * Saves a payment method as the preferred one by passing it straight to the PreferenceStore's
 * saveRecord.
 */
package app.payment6

import app.balance.PaymentMethod
import app.payment.PreferenceStore

class PreferredPaymentMethodSaver(
    private val preferredPaymentMethodRepository: PreferenceStore
) : PaymentMethodSaver {

    override fun save(paymentMethod: PaymentMethod) =
        preferredPaymentMethodRepository.saveRecord(paymentMethod)
}
