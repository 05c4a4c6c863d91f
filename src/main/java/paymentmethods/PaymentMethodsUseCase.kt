/*
 * Declares a use case that emits filtered payment methods with an optional preferred one.
 */
package paymentmethods

import app.balance.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface PaymentMethodsUseCase {

    data class Result(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?
    )

    operator fun invoke(): Flow<Result>
}
