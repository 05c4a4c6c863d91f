/*
 * Turns one payment method type into a destination by passing a single-element list to a list
 * fetcher.
 */
package app.payment6

import app.destination.Destination
import app.result.Result
import app.status.Status

class AddPaymentMethodsResolver(
    private val getAddPaymentMethodsDestinationAction: ListFetcher
) : PaymentMethodHandler {
    override suspend fun fetchPaymentMethod(
        paymentMethodType: PaymentMethodHandler.PaymentMethodType
    ): Result<Destination, Status> {
        val result = getAddPaymentMethodsDestinationAction.fetchList(listOf(paymentMethodType))
        // A failure is returned unchanged, and a success reads the entry for the requested type.
        return when (result) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(result.data[paymentMethodType]!!)
        }
    }
}
