package app.payment6

import app.result.Result
import app.status.Status

/**
 * Links a payment method that Stripe set up to the user's account.
 */
interface AddStripePaymentMethodAction {
    suspend fun execute(paymentMethodId: String): Result<Unit, Status>
}
