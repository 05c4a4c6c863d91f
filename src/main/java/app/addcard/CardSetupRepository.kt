/*
 * Asks the passenger service for a Stripe setup intent and turns the outcome into a
 * CardSetupResult. On success, the card params and the intent's client secret are built into a
 * payment method, and the Stripe attach call goes into a success result. Each failure kind is
 * logged and mapped to a user-facing text resource; intercepted failures map to no text.
 */
package app.addcard

import app.network2.ApiResult.ApiFailure
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.result.Result
import app.result.failure
import app.result.success
import app.resources.AppResourceIds
import app.stripe.setup.StripeAdapter
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiStripeSetupIntentResponse
import logging.logError
import logging.logWarning
import com.stripe.android.model.CardParams

internal class CardSetupRepository(
    private val iokiService: PassengerService,
    private val stripeAdapter: StripeAdapter
) : ActionHandler {

    override suspend fun handleAction(params: CardParams): CardSetupResult {
        return iokiService.createSetupIntent().foldResult(
            onGenericError = ::onSetupRetryable,
            onSuccess = { mapSetupIntent(params, it) },
            onApiError = ::onCreateCardError,
            onConnectivityError = ::onConnectivityFailure,
            onIntercepted = ::onCardError
        )
    }

    private fun mapSetupIntent(params: CardParams, setupResponse: ApiStripeSetupIntentResponse): CardSetupResult {
        val paymentMethod = PaymentMethodUtils.createPaymentMethod(params, setupResponse.clientSecret)
        // The attach call is wrapped in a lambda passed to success, so its argument comes from
        // that helper rather than from this method.
        return success { stripeAdapter.attachPaymentMethod(it, paymentMethod) }
    }

    private fun onCreateCardError(error: ApiFailure.HttpFailure): CardSetupResult {
        logWarning { "error when creating credit card. HTTP ${error.httpStatusCode}" }
        // A server-supplied error code takes precedence, and the generic server message is used
        // only when firstErrorCode returns null.
        return failure(error.firstErrorCode() ?: TextRef.ofResource(AppResourceIds.payment_error_server))
    }

    private fun onConnectivityFailure(error: ApiFailure.ConnectivityFailure): CardSetupResult {
        logWarning(error.error)
        return failure(TextRef.ofResource(AppResourceIds.payment_error_no_connection))
    }

    private fun onSetupRetryable(error: ApiFailure.GenericFailure): CardSetupResult {
        logError(error.error)
        return failure(TextRef.ofResource(AppResourceIds.payment_error_server))
    }

    private fun onCardError(error: ApiFailure.HttpFailure.InterceptedFailure): CardSetupResult {
        logWarning { "error when creating credit card. HTTP ${error.httpStatusCode}" }
        // Intercepted failures get a null message, so no error text is produced for them.
        return failure(null)
    }
}
