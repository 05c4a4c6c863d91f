/*
 * Declares a source that loads a flow of payment data, pairing the added methods with an optional
 * preferred one.
 */
package app.onboarding2

import app.balance.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface PaymentsSource {
    suspend fun load(addedPaymentMethods: List<*>): Flow<PaymentsData>

    data class PaymentsData(
        val addedPaymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?,
    )
}
