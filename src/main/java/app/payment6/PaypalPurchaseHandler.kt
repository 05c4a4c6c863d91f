/*
 * Wraps a purchase call so that a PayPal payment first fetches a secure element and passes it to
 * the purchase function, while any other payment method calls it with null. The PayPal path runs
 * as a suspend function on the IO dispatcher, bridged into a Single. A failed secure-element fetch
 * becomes a ConnectivityError or an UnknownError, depending on its status. An exception from
 * either path is logged and turned into an UnknownError.
 */
package app.payment6

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status
import io.reactivex.rxjava3.core.Single
import logging.LogLevel
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

internal class PaypalPurchaseHandler(
    private val getPaypalSecureElementAction: ValueProvider,
) : PurchaseAction {

    override fun purchase(
        paymentMethod: PaymentMethod,
        purchase: (String?) -> Single<PurchaseResult>
    ): Single<PurchaseResult> {
        return if (paymentMethod is PaymentMethod.Paypal) {
            // rxSingle runs the suspend block on Dispatchers.IO and emits its return value as the
            // Single's single item.
            rxSingle(Dispatchers.IO) {
                purchaseWithPaypal(purchase)
            }
        } else {
            // For a method other than PayPal, no secure element is fetched and the purchase
            // function gets null.
            purchase(null)
        }.onErrorReturn { throwable ->
            handlePurchaseError(throwable)
        }
    }

    private fun handlePurchaseError(throwable: Throwable): PurchaseResult {
        if (Logger.isEnabled(LogLevel.ERROR)) {
            Logger.error(this, "Failed to perform purchase", throwable)
        }

        // Any thrown error loses its detail here: the result carries no message and an empty list.
        return PurchaseResult.UnknownError(null, emptyList())
    }

    private suspend fun purchaseWithPaypal(
        purchase: (String?) -> Single<PurchaseResult>
    ): PurchaseResult {

        val secureElementResult = getPaypalSecureElementAction.fetchValue()

        // A Failure can only come from the secure-element fetch; an error from the awaited
        // purchase Single is thrown out of await and caught by onErrorReturn in purchase.
        val purchaseResult: Result<PurchaseResult, Status> = when (secureElementResult) {
            is Result.Failure -> secureElementResult
            is Result.Success -> {
                val secureElement = secureElementResult.data

                // Awaits the purchase Single
                Result.Success(purchase(secureElement).await())
            }
        }

        if (purchaseResult is Result.Failure) {

            val error = (purchaseResult as Result.Failure).error

            // Only the exact Connectivity instance maps to ConnectivityError; every other status
            // becomes UnknownError carrying that status's message.
            if (error == Status.Connectivity.instance) {
                if (Logger.isEnabled(LogLevel.WARN)) {
                    Logger.warn(error, "Failed to perform PayPal purchase. Connectivity error", null)
                }

                return PurchaseResult.ConnectivityError
            } else {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(error, "Failed to perform PayPal purchase", null)
                }

                return PurchaseResult.UnknownError(
                    message = error.message,
                    emptyList()
                )
            }
        }

        // Reached only for a Success, since both Failure branches return above.
        return (purchaseResult as Result.Success<PurchaseResult>).data
    }
}
