/*
 * Sends a request for the given voucher through the ticketing service and turns the outcome into a
 * Result of Unit or Status. The returned ticket is dropped, and fold receives one private handler
 * per kind of RequestError, each matched by its parameter type. Each handler logs the error as
 * needed and picks the Status to return.
 */
package api

import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.result.Result
import app.status.Status
import app.text.TextRef
import logging.logError
import logging.logWarning
import api.models.ApiTicket
import api.response.RequestError
import api.response.ResponseBody2
import network.TicketingService

class CancelVoucherHandler(
    private val ticketingService: TicketingService
) : KeyedFetcher {

    override suspend fun cancelVoucher(voucherId: String): Result<Unit, Status> {
        val apiResult: Result<ResponseBody2<ApiTicket>, RequestError> = ticketingService.fetchTicket(voucherId)
        return apiResult.fold(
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

    private fun handleCancelError(error: RequestError.ApiError): Status {
        logError(error) { cancelFailureMessage() }

        // parseErrorCode may yield no text, and then the error falls back to Status.Unknown
        // instead of a Known status carrying the message.
        val message: TextRef? = error.parseErrorCode()
        return if (message != null) Status.Known(message) else Status.Unknown
    }

    /**
     * Connectivity failures are logged only as warnings and map to their own Status.Connectivity,
     * while generic errors below are logged as errors and become Status.Unknown.
     */
    private fun onCancelRequested(it: RequestError.ConnectivityError): Status {
        logWarning(it.throwable)
        return Status.Connectivity
    }

    private fun onCancelResult(it: RequestError.GenericError): Status {
        logError(it.throwable)
        return Status.Unknown
    }

    private fun cancelFailureMessage(): String =
        "Failed to cancel ticketing voucher"

    /**
     * BootstrapV2HttpError is not logged here and maps straight to Status.Unknown.
     */
    private fun ignoreCancelError(
        @Suppress("UNUSED_PARAMETER") it: RequestError.ApiError.BootstrapV2HttpError
    ): Status = Status.Unknown
}
