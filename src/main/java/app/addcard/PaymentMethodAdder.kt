package app.addcard

import android.content.Intent
import app.payment6.AddStripePaymentMethodAction
import app.result.Result
import app.result.failure
import app.stripe.setup.StripeAdapter
import com.stripe.android.model.StripeIntent
import logging.logError

internal class PaymentMethodAdder(
    private val stripeAdapter: StripeAdapter,
    private val addStripePaymentMethodAction: AddStripePaymentMethodAction
) : ActivityResultHandler {

    /**
     * Stripe errors, an unfinished status and a missing id all become the same generic error. Only
     * a linking failure keeps its own message.
     */
    override suspend fun handleResult(requestCode: Int, data: Intent?): CardSaveResult {
        // Let Stripe process the activity result of the card setup
        return when (val stripeResult = stripeAdapter.handleActivityResult(requestCode, data)) {
            is Result.Success -> {
                // Verify setup status
                val setupResult = stripeResult.data
                // Any status other than Succeeded counts as a failure, even without a Stripe
                // error.
                if (setupResult.intentStatus != StripeIntent.Status.Succeeded) {
                    return failure(genericPaymentError())
                }
                // Verify non-null payment method
                val paymentMethodId = setupResult.paymentMethodId
                // Without an id there is nothing to link to the user.
                if (paymentMethodId == null) {
                    logError { "PaymentMethodId is null: $setupResult" }
                    return failure(genericPaymentError())
                }
                // Link new payment method with user
                when (val addPaymentResult = addStripePaymentMethodAction.execute(paymentMethodId)) {
                    is Result.Success -> addPaymentResult
                    is Result.Failure -> Result.Failure(addPaymentResult.error.message)
                }
            }
            is Result.Failure -> {
                // The Stripe error is replaced by the generic payment error
                failure(genericPaymentError())
            }
        }
    }
}
