/*
 * Declares a suspending load of payment data: all payment types, the methods already added and an
 * optional preferred method, or a Status on failure.
 */
package app.onboarding2

import app.balance.PaymentMethod
import app.balance.PaymentMethod.PaymentMethodType
import app.result.Result
import app.status.Status

interface PaymentsDataSource {
    suspend fun loadPaymentsData(): Result<PaymentsData, Status>

    /**
     * preferredPaymentMethod may be null.
     */
    data class PaymentsData(
        val allPaymentTypes: List<PaymentMethodType>,
        val addedPaymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?
    )
}
