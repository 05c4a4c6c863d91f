/*
 * Fetches the list of available discounts from the payment service and turns each outcome of
 * unwrap into a Result. On success the list passes through unchanged. API, connectivity, generic
 * and intercepted failures are each logged and mapped to a FailureFetcher failure reason.
 * Connectivity problems are logged as warnings and the others as errors.
 */
package app.payment6

import app.net.logError
import app.net.unwrap
import app.result.Result
import app.result.failure
import app.result.success
import api.models.AvailableDiscount
import logging.logError
import logging.logWarning
import network.GetPaymentService

class DiscountTypesRepository(
    private val getPaymentService: GetPaymentService
) : FailureFetcher {

    override suspend fun fetchFailure(): Result<List<AvailableDiscount>, FailureFetcher.FailureReason> {
        val serviceResult = getPaymentService.fetchDiscountTypes()
        // API and generic errors both become GenericFailure, so callers cannot tell them apart,
        // while intercepted outcomes alone become InterruptedFailure.
        val result = serviceResult.unwrap(
            onSuccess = { it.success() },
            onApiError = { failure ->
                logError(failure) { "error on getting available personal discount types" }
                FailureFetcher.FailureReason.GenericFailure.failure()
            },
            onConnectivityError = { warning ->
                logWarning(warning.throwable)
                FailureFetcher.FailureReason.ConnectivityFailure.failure()
            },
            onGenericError = { error ->
                logError(error.throwable)
                FailureFetcher.FailureReason.GenericFailure.failure()
            },
            onIntercepted = { networkFailure ->
                logError(networkFailure) { "error on getting available personal discount types" }
                FailureFetcher.FailureReason.InterruptedFailure.failure()
            }
        )
        return result
    }
}
