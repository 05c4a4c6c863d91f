package app.payment6

import app.net.logError
import app.net.unwrap
import logging.logError
import logging.logWarning
import network.GetPaymentService

class DiscountTypesRepository(
    private val getPaymentService: GetPaymentService
) : FailureFetcher {

    /**
     * On success the service value is returned as is. Every other outcome maps to a fixed
     * FailureReason.
     */
    override suspend fun fetchFailure(): FailureFetcher.FailureReason {
        val serviceResult = getPaymentService.fetchDiscountTypes()
        // Warnings map to ConnectivityFailure and network failures to InterruptedFailure. API
        // failures and errors both map to GenericFailure.
        val result = serviceResult.unwrap(
            onSuccess = { it },
            onApiError = { failure ->
                logError(failure) { "error on getting available personal discount types" }
                FailureFetcher.FailureReason.GenericFailure
            },
            onConnectivityError = { warning ->
                logWarning(warning.throwable)
                FailureFetcher.FailureReason.ConnectivityFailure
            },
            onGenericError = { error ->
                logError(error.throwable)
                FailureFetcher.FailureReason.GenericFailure
            },
            onIntercepted = { networkFailure ->
                logError(networkFailure) { "error on getting available personal discount types" }
                FailureFetcher.FailureReason.InterruptedFailure
            }
        )
        return result
    }
}
