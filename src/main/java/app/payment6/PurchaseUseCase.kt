package app.payment6

import app.balance.PaymentMethod
import app.text.TextRef

/**
 * Buys a ticketing product. [purchase] is the payment call; [execute] is the ticket shop's form of
 * it (the product id is the purchase interaction, the event slug the payment token).
 */
interface PurchaseUseCase {

    suspend fun purchase(
        purchaseInteractionId: String,
        paymentToken: String,
        fields: Map<String, @JvmSuppressWildcards Any>,
        purchaseOptions: Map<String, @JvmSuppressWildcards Any>,
        paymentMethod: PaymentMethod
    ): Result

    suspend fun execute(
        ticketingProductId: String,
        eventSlug: String?,
        purchaseOptions: Map<String, @JvmSuppressWildcards Any>,
        redemptionOptions: Map<String, @JvmSuppressWildcards Any>,
        paymentMethod: PaymentMethod
    ): Result = purchase(ticketingProductId, eventSlug.orEmpty(), redemptionOptions, purchaseOptions, paymentMethod)

    sealed class Result {
        /** A failed purchase; [Failure] is the form the payment side builds. */
        sealed class Error(val error: TextRef) : Result()

        class Failure(message: TextRef) : Error(message)

        class Success(val id: String) : Result() {
            val rideId: String get() = id
        }
    }
}
