package app.payment6

import app.destination.Destination
import app.result.Result
import app.status.Status

/**
 * Kotlin copy of ListFetcher.java with a typed suspend member: the add-payment-method screen of
 * each given type.
 */
interface ListFetcher {
    suspend fun fetchList(
        paymentMethodTypes: List<PaymentMethodHandler.PaymentMethodType>
    ): Result<Map<PaymentMethodHandler.PaymentMethodType, Destination>, Status>
}
