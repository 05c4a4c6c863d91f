/*
 * Requests a call for a ride through the current-ride service and maps each of unwrap's five
 * outcomes to a Result of optional text. Success yields a fixed resource message. Each error kind
 * is logged, then turned into a Status result. API errors can carry a parseable code that selects
 * the status text, while the other failures use fixed statuses.
 */
package app.storage

import api.response.RequestError.ApiError
import api.response.RequestError.ApiError.BootstrapV2HttpError
import api.response.RequestError.ConnectivityError
import api.response.RequestError.GenericError
import app.feed.MessageRes
import logging.logError
import logging.logWarning
import app.net.logError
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
     * A requested call counts as success, carrying the message that the driver will call shortly.
     */
    override suspend fun requestRide(rideId: String): Result<TextRef?, TextRef?> =
        currentRideService.requestCall(rideId).unwrap(
            onSuccess = { success(TextRef.ofResource(MessageRes.notFoundErrorMsgRes)) },
            onApiError = { handleRequestResult(it) },
            onConnectivityError = { handleFailure(it) },
            onGenericError = { handleCancellation(it) },
            onIntercepted = { handleAlternateResult(it) },
        )

    /**
     * Logs the API error, then builds the status from its parsed error code; a null code falls
     * back to rideUnavailable.
     */
    private fun handleRequestResult(result: ApiError) =
        result.also { this@RideCallRepository.logError(result) { "error on requesting call" } }
            .parseErrorCode()
            ?.let { Status.fromText(it) }
            ?: Status.rideUnavailable()

    /**
     * Connectivity failures log only a warning with the throwable and report the ongoing-rides
     * status.
     */
    private fun handleFailure(result: ConnectivityError): Result<TextRef?, TextRef?> = result
        .also { this@RideCallRepository.logWarning(it.throwable) }
        .let { Status.ongoingRidesError() }

    /**
     * Generic errors are logged as errors and report ride unavailable, the same as intercepted
     * responses.
     */
    private fun handleCancellation(result: GenericError): Result<TextRef?, TextRef?> =
        result
            .also { this@RideCallRepository.logError(it.throwable) }
            .let { Status.rideUnavailable() }

    private fun handleAlternateResult(result: BootstrapV2HttpError): Result<TextRef?, TextRef?> =
        result
            .also { this@RideCallRepository.logError(it) { "error on requesting call" } }
            .let { Status.rideUnavailable() }

}
