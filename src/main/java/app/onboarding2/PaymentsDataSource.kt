package app.onboarding2

import app.balance.PaymentMethod
import app.result.Result

interface PaymentsDataSource {
    suspend fun loadPaymentsData(): Result<PaymentsData>

    /**
     * Both lists are untyped, and preferredPaymentMethod may be null.
     */
    data class PaymentsData(
        val allPaymentTypes: List<Any>,
        val addedPaymentMethods: List<Any>,
        val preferredPaymentMethod: PaymentMethod?
    )
}
