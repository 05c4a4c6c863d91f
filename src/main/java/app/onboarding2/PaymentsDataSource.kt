package app.onboarding2

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

interface PaymentsDataSource {
    suspend fun loadPaymentsData(): Result<PaymentsData, Status>

    /**
     * Both lists are untyped, and preferredPaymentMethod may be null.
     */
    data class PaymentsData(
        val allPaymentTypes: List<Any>,
        val addedPaymentMethods: List<Any>,
        val preferredPaymentMethod: PaymentMethod?
    )
}
