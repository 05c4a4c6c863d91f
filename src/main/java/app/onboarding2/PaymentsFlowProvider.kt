/*
 * Maps each list emitted by the payment method stream into PaymentsData: the list is narrowed to
 * the requested types, and a preferred method is then chosen from the narrowed list.
 */
package app.onboarding2

import app.flow.wrapFlow
import app.onboarding2.PaymentsSource.PaymentsData
import app.payment6.FindPreferredPaymentMethodAction
import app.payment6.StreamSupplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaymentsFlowProvider(
    private val streamPaymentMethodsAction: StreamSupplier,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
) : PaymentsSource {
    override suspend fun load(addedPaymentMethods: List<*>): Flow<PaymentsData> {
        return streamPaymentMethodsAction()
            .wrapFlow()
            .map { result ->
                // Keep only the methods whose type was requested
                val methods = result.filter { method -> method.type in addedPaymentMethods }
                // Fallback to the first method is turned off here, and the preferred field that
                // PaymentsData receives is nullable.
                val preferred = findPreferredPaymentMethodAction(methods, useFirstAsFallback = false)
                PaymentsData(methods, preferred)
            }
    }
}
