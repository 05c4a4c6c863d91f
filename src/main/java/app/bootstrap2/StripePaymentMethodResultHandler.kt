/*
 * Turns the activity result of a Stripe payment-method setup into a plain success or a Status
 * error. handleActivityResult lets the Stripe adapter parse the result and maps adapter failures
 * to user-facing messages. For a succeeded intent it passes the payment method id to the
 * add-payment-method action. Any other intent status, a missing id or a failed action ends in an
 * error result, logged when error logging is on.
 */
package app.bootstrap2

import android.content.Intent
import app.payment6.AddStripePaymentMethodAction
import app.result.Result
import app.status.Status
import app.text.TextRef
import app.di.ThemeStringIds
import logging.LogLevel
import logging.Logger
import app.stripe.setup.StripeAdapter
import app.stripe.setup.StripeStatus
import com.stripe.android.model.StripeIntent

class StripePaymentMethodResultHandler(
    private val addStripePaymentMethodAction: AddStripePaymentMethodAction,
    private val stripeAdapter: StripeAdapter
) : ActivityResultHandler {
    override suspend fun handleActivityResult(requestCode: Int, data: Intent?): Result<Unit, Status> {
        // The adapter parses the result for this request code, and its success data holds the
        // intent status and payment method id read below.
        val stripeStatus = stripeAdapter.onActivityResult(requestCode, data)
        return when (stripeStatus) {
            is Result.Failure -> mapErrorResult(stripeStatus)
            is Result.Success -> {
                // Only a succeeded intent goes on, so a status other than Succeeded falls to the
                // else branch and returns the generic error.
                when (stripeStatus.data.intentStatus) {
                    StripeIntent.Status.Succeeded -> {
                        val paymentMethodId = stripeStatus.data.paymentMethodId
                        // A succeeded intent without a payment method id cannot be saved, so it is
                        // logged and reported as a generic error.
                        if (paymentMethodId == null) {
                            if (Logger.isEnabled(LogLevel.ERROR)) {
                                Logger.error(this@StripePaymentMethodResultHandler, "PaymentMethodId is null: $stripeStatus", null)
                            }
                            Status.factory.genericErrorResult()
                        } else {
                            createPaymentMethod(paymentMethodId)
                        }
                    }
                    else -> {
                        if (Logger.isEnabled(LogLevel.ERROR)) {
                            Logger.error(this@StripePaymentMethodResultHandler, "Unexpected status: $stripeStatus", null)
                        }
                        Status.factory.genericErrorResult()
                    }
                }
            }
        }
    }

    /**
     * The adapter's failures must carry a StripeStatus, since the cast throws for any other error
     * type. An invalid IBAN, e-mail and owner name get their own messages.
     */
    private fun mapErrorResult(failure: Result.Failure<*>): Result.Failure<Status> = when (failure.error as StripeStatus) {
        // Unknown has no dedicated text and falls back to the generic error.
        StripeStatus.Unknown -> Status.factory.genericErrorResult()
        StripeStatus.InvalidIban -> Status.factory.errorResult(TextRef.CREATOR.ofResource(ThemeStringIds.invalidIbanErrorMessage))
        StripeStatus.InvalidEmail -> Status.factory.errorResult(TextRef.CREATOR.ofResource(ThemeStringIds.invalidEmailErrorMessage))
        StripeStatus.InvalidOwnerName -> Status.factory.errorResult(TextRef.CREATOR.ofResource(ThemeStringIds.invalidOwnerNameErrorMessage))
    }

    private suspend fun createPaymentMethod(paymentMethodId: String): Result<Unit, Status> {
        // The action's success data is dropped, and only Unit is returned to the caller.
        val result = addStripePaymentMethodAction.execute(paymentMethodId)
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(this@StripePaymentMethodResultHandler, "Unexpected result: $this", null)
                }
                // The action's own error is not passed on, and every failure here becomes
                // Status.Unknown rather than the generic error result.
                Result.Failure(Status.Unknown)
            }
        }
    }
}
