/*
 * Submits a ticket purchase and reduces the outcome to either the ticket id or a failure with
 * display text. The purchase action receives a callback that takes a currency. That callback
 * converts fields and options into typed request values and wraps the ticketing call in a Single
 * on the IO dispatcher. The handler then awaits the action's result.
 */
package app.payment6

import api.models.ApiTicket
import api.models.PurchaseRequest
import api.models.AnyValue
import api.models.ApiPoint
import app.balance.PaymentMethod
import app.payment.toPaymentMethodRef
import app.resources.AppResourceIds
import app.text.TextRef
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import app.network2.PassengerService
import network.TicketingService

class PurchaseHandler (
    private val purchaseAction: PurchaseAction,
    private val iokiService: PassengerService,
    private val ticketingService: TicketingService
) : PurchaseUseCase {

    override suspend fun purchase(
        purchaseInteractionId: String,
        paymentToken: String,
        fields: Map<String, @JvmSuppressWildcards Any>,
        purchaseOptions: Map<String, @JvmSuppressWildcards Any>,
        paymentMethod: PaymentMethod
    ): PurchaseUseCase.Result {
        // Submission happens only inside this lambda, so the action supplies the currency used in
        // the request, which may be null.
        val purchaseActionResult = purchaseAction(paymentMethod, {
            currency -> submitPurchase(
            paymentToken, fields, purchaseOptions, paymentMethod, purchaseInteractionId, currency
        )
        })
        return when (val purchaseResult = purchaseActionResult.await()) {
            PurchaseResult.ConnectivityError -> {
                PurchaseUseCase.Result.Failure(
                    TextRef.ofResource(AppResourceIds.connectivityError)
                )
            }
            is PurchaseResult.UnknownError -> {
                // Falls back to the generic unknown-error text when no message is present, and the
                // error codes are dropped.
                PurchaseUseCase.Result.Failure(
                    purchaseResult.message ?: TextRef.ofResource(AppResourceIds.unknownError)
                )
            }
            is PurchaseResult.Success -> {
                // A success must carry an ApiTicket here, and only its id is returned.
                PurchaseUseCase.Result.Success(
                    (purchaseResult.value as ApiTicket).id
                )
            }
        }
    }

    private fun submitPurchase(
        paymentToken: String,
        fields: Map<String, Any>,
        purchaseOptions: Map<String, Any>,
        paymentMethod: PaymentMethod,
        purchaseInteractionId: String,
        currency: String?
    ): Single<PurchaseResult> {

        // Fields and options are converted the same way. A value of an unlisted type throws
        // IllegalArgumentException before any request is built.
        val requestFields = fields.map { (key, value) ->
            PurchaseRequest.Field(key, value.toFieldValue())
        }

        val requestPurchaseOptions = purchaseOptions.map { (key, value) ->
            PurchaseRequest.Field(key, value.toFieldValue())
        }

        val paymentMethodRef = paymentMethod.toPaymentMethodRef()

        val purchaseRequest = PurchaseRequest(
            paymentToken, requestFields, requestPurchaseOptions, paymentMethodRef, currency
        )

        // rxSingle runs the suspending submit on Dispatchers.IO when subscribed and emits the
        // mapped result.
        return rxSingle(Dispatchers.IO) {
            ticketingService.submit(purchaseInteractionId, purchaseRequest).toPurchaseResult()
        }
    }

    /**
     * Int and Double map to separate variants, so a Long or Float value is rejected rather than
     * widened.
     */
    private fun Any.toFieldValue(): AnyValue = when (this) {
        is String -> AnyValue.StringValue(this)
        is Int -> AnyValue.IntValue(this)
        is Double -> AnyValue.DoubleValue(this)
        is Boolean -> AnyValue.BooleanValue(this)
        is kotlin.time.Instant -> AnyValue.InstantValue(this)
        is ApiPoint -> AnyValue.ApiPointValue(this)
        else -> throw IllegalArgumentException("Unsupported type: ${this.javaClass}")
    }

}
