/*
 * Fetches a PayPal client token from the passenger service and maps the API outcome to a Result of
 * either the token string or a Status. foldResult sends each outcome to one of four handlers.
 * Success yields the token, and HTTP failures turn the first error code into a status.
 * Connectivity and generic failures log and return fixed statuses.
 */
package app.payment6

import com.dormeria.lib.api.v1.models.ApiPaypalClientTokenResponse
import app.result.Result
import app.result.success
import app.status.Status
import app.network2.ApiResult
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import logging.LogLevel
import logging.Logger

internal class PaypalClientTokenProvider(
    private val iokiService: PassengerService
) : PaypalClientTokenProviderAction {

    override suspend fun fetchClientToken(): Result<String, Status> = iokiService.fetchPurchasedCredits().foldResult(
        { tokenSuccess(it) },
        { tokenFailure(it) },
        { paymentMethodFailure(it) },
        { tokenError(it) }
    )

    private fun tokenSuccess(response: ApiPaypalClientTokenResponse) = success(response.clientToken)

    private fun tokenFailure(failure: ApiResult.ApiFailure.HttpFailure): Result<String, Status> {
        logError(failure) { "Failed to create paypal client token" }
        // When the response carries no error code, the generic failure status is used instead.
        return failure.firstErrorCode()
            ?.let { Status.factory.failureFor(it) }
            ?: Status.factory.genericFailure()
    }

    private fun paymentMethodFailure(failure: ApiResult.ApiFailure.ConnectivityFailure): Result<String, Status> {
        val e = failure.error
        if (Logger.isLoggable(LogLevel.WARN)) {
            Logger.warn(this, "Failed to create paypal payment method.", e)
        }
        // Connectivity problems get their own status, distinct from the generic one returned for
        // other failures.
        return Status.factory.connectivityFailure()
    }

    private fun tokenError(error: ApiResult.ApiFailure.GenericFailure): Result<String, Status> {
        val e = error.error
        if (Logger.isLoggable(LogLevel.ERROR)) {
            Logger.error(this, "Failed to create paypal client token", e)
        }
        return Status.factory.genericFailure()
    }
}
