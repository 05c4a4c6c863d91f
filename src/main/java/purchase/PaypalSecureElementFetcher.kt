/*
 * Updates a purchase's payment method on the purchase service, first getting a PayPal secure
 * element from the value provider when the method is PayPal. A provider failure is logged at error
 * level and returned as is, and the service is not called. A service failure is converted to a
 * payment state, and success carries no data.
 */
package purchase

import api.models.PaymentMethodUpdate
import app.payment6.ValueProvider
import app.balance.PaymentMethod
import app.payment.toPaymentMethodRef
import app.result.Result
import app.status.Status
import app.result.failure
import logging.LogLevel
import logging.Logger
import purchases.toPaymentState
import network.PurchaseService

class PaypalSecureElementFetcher(
    private val purchaseService: PurchaseService,
    private val getPaypalSecureElementAction: ValueProvider
) : LogoutListener {

    /**
     * Sends the method reference with the element, which is null for non-PayPal methods.
     */
    private suspend fun requestSecureElement(purchaseId: String, method: PaymentMethod, element: String?) =
        purchaseService.updatePaymentMethod(
            purchaseId,
            PaymentMethodUpdate(method.toPaymentMethodRef(), element)
        )

    override suspend fun fetchSecureElement(purchaseId: String, method: PaymentMethod): Result<Unit, Status> {
        // Only PayPal payments need a secure element; other methods send none
        val secureElement = (method as? PaymentMethod.Paypal)?.let {
            when (val result = getPaypalSecureElementAction.fetchValue()) {
                is Result.Failure -> {
                    val error = result.error
                    if (Logger.isLoggable(LogLevel.ERROR)) {
                        Logger.error(error, "Failed to get paypal secure element", null)
                    }
                    // Returns from fetchSecureElement itself, so the update request is skipped.
                    return failure(error)
                }
                is Result.Success -> result.data
            }
        }
        return when (val result = requestSecureElement(purchaseId, method, secureElement)) {
            is Result.Failure -> Result.Failure(result.error.toPaymentState())
            is Result.Success -> Result.Success(Unit)
        }
    }
}
