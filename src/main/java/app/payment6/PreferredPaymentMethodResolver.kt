/*
 * Picks the preferred method among the given payment methods by delegating entirely to the
 * preference store's loadRecords, passing along the fallback-to-first flag.
 */
package app.payment6

import app.payment.PreferenceStore
import app.balance.PaymentMethod

class PreferredPaymentMethodResolver constructor(
    private val preferredPaymentMethodRepository: PreferenceStore
) :
    FindPreferredPaymentMethodAction {

    override fun resolvePreferredPaymentMethod(
        paymentMethods: Collection<PaymentMethod>,
        useFirstAsFallback: Boolean
    ): PaymentMethod? {
        return preferredPaymentMethodRepository.loadRecords(paymentMethods, useFirstAsFallback)
    }
}
