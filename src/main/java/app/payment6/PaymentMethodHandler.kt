package app.payment6

import app.destination.Destination
import app.result.Result
import app.status.Status

/**
 * Kotlin copy of PaymentMethodHandler.java with a typed suspend member: the screen that adds a
 * payment method of the given type.
 */
interface PaymentMethodHandler {
    suspend fun fetchPaymentMethod(paymentMethodType: PaymentMethodType): Result<Destination, Status>

    suspend operator fun invoke(paymentMethodType: PaymentMethodType): Result<Destination, Status> =
        fetchPaymentMethod(paymentMethodType)

    /**
     * Each constant needs a case in PaymentMethodMapper, or mapping it throws.
     */
    enum class PaymentMethodType {
        CreditCard, Sepa, Paypal;
    }
}
