package api

import app.net.apiCallFailureLogger
import app.net.apiErrorMessage
import app.net.foldApiResult
import app.result.Result
import app.status.Status
import app.text.TextRef
import logging.logError
import logging.logWarning
import api.models.ApiTicket
import network.ApiError
import network.TicketingService

class CancelVoucherHandler(
    private val ticketingService: TicketingService
) : KeyedFetcher {

    /**
     * The fetched ticket is discarded, so success carries no data. Each kind of ApiError becomes a
     * Status through its own handler.
     */
    override suspend fun cancelVoucher(voucherId: String): Result<Unit, Status> {
        val apiResult: Result<ApiTicket, ApiError> = ticketingService.fetchTicket(voucherId)
        return foldApiResult(
            apiResult,
            ::ignoreApiTicket,
            ::handleCancelError,
            ::onCancelRequested,
            ::onCancelResult,
            ::ignoreCancelError
        )
    }

    // The returned ticket is not needed by the caller.
    private fun ignoreApiTicket(
        @Suppress("UNUSED_PARAMETER") apiTicket: ApiTicket
    ) {
    }

    private fun handleCancelError(error: ApiError.HttpError): Status {
        apiCallFailureLogger(error) { cancelFailureMessage() }

        val message: TextRef? = apiErrorMessage(error)
        // Falls back to Status.Unknown when the error has no displayable message.
        return if (message != null) Status.Message(message) else Status.Unknown
    }

    private fun onCancelRequested(it: ApiError.RequestFailure): Status {
        // Request failures are logged only as warnings and reported as a connectivity problem.
        logWarning(it.cause)
        return Status.Connectivity
    }

    private fun onCancelResult(it: ApiError.ApiException): Status {
        logError(it.cause)
        return Status.Unknown
    }

    private fun cancelFailureMessage(): String =
        "Failed to cancel ticketing voucher"

    /**
     * This error type maps to Status.Unknown without being logged.
     */
    private fun ignoreCancelError(
        @Suppress("UNUSED_PARAMETER") it: ApiError.HttpError.BootstrapV2HttpError
    ): Status = Status.Unknown
}
