package app.storage

import app.api.ApiResult.ApiError
import app.api.ApiResult.ApiError.BootstrapV2HttpError
import app.api.ApiResult.ApiException
import app.api.ApiResult.ApiSuccess
import app.feed.MessageRes
import logging.LogUtils
import app.net.logApiError
import app.net.parseErrorCode
import app.net.unwrap
import app.result.Result
import app.result.success
import network.CurrentRideService
import app.status.Status
import app.text.TextRef

class RideCallRepository(
    private val currentRideService: CurrentRideService,
) : Saver {
    /**
     * A missing ride still counts as success, carrying the not-found message.
     */
    override suspend fun requestRide(rideId: String): Result<TextRef?, TextRef?> =
        currentRideService.requestCall(rideId).unwrap(
            onNoRide = { success(TextRef.ofResource(MessageRes.notFoundErrorMsgRes)) },
            onApiError = { handleRequestResult(it) },
            onApiSuccess = { handleFailure(it) },
            onApiException = { handleCancellation(it) },
            onContractViolation = { handleAlternateResult(it) },
        )

    /**
     * The server's parsed error code becomes the status text when one exists; otherwise the
     * generic unavailable status is used.
     */
    private fun handleRequestResult(result: ApiError) =
        result.also { logApiError(this@RideCallRepository, result) { "error on requesting call" } }
            .parseErrorCode()
            ?.let { Status.fromText(it) }
            ?: Status.rideUnavailable()

    /**
     * The raw response is logged as a warning before being replaced by the ongoing-rides status.
     */
    private fun handleFailure(result: ApiSuccess): Result<TextRef?, TextRef?> = result
        .also { LogUtils.logWarning(this@RideCallRepository, it.response) }
        .let { Status.ongoingRidesError() }

    /**
     * The exception is logged, then hidden behind the generic unavailable status.
     */
    private fun handleCancellation(result: ApiException): Result<TextRef?, TextRef?> =
        result
            .also { LogUtils.logError(this@RideCallRepository, it.exception) }
            .let { Status.rideUnavailable() }

    private fun handleAlternateResult(result: BootstrapV2HttpError): Result<TextRef?, TextRef?> =
        result
            .also { logApiError(this@RideCallRepository, it) { "error on requesting call" } }
            .let { Status.rideUnavailable() }

}
