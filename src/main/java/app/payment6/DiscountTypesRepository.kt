package app.payment6

import app.net.foldAll
import app.net.logApiError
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
        val result = serviceResult.foldAll(
            onSuccess = { it },
            onFailure = { failure ->
                logApiError(failure) { "error on getting available personal discount types" }
                FailureFetcher.FailureReason.GenericFailure
            },
            onWarning = { warning ->
                logWarning(warning.throwable)
                FailureFetcher.FailureReason.ConnectivityFailure
            },
            onError = { error ->
                logError(error.throwable)
                FailureFetcher.FailureReason.GenericFailure
            },
            onNetworkFailure = { networkFailure ->
                logApiError(networkFailure) { "error on getting available personal discount types" }
                FailureFetcher.FailureReason.InterruptedFailure
            }
        )
        return result
    }
}
