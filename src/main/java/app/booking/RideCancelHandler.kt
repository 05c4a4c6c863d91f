/*
 * Cancels a ride by first loading it to get its current price, then sending a cancellation with
 * that price, with both steps wrapped in Retryable.retry. The query doubles as the ride id, and
 * the page number is only wrapped as the initial success value.
 */
package app.booking

import app.api.RideCancellation
import app.net.Retryable
import app.net.logError
import app.net.parseErrorCode
import app.net.fold
import app.result.Result
import app.result.failure
import app.result.success
import network.RideService
import app.status.Status
import logging.logError
import logging.logWarning

internal class RideCancelHandler(private val rideService: RideService) : PagedLoader {
    override suspend fun loadPage(query: String, currentPage: Int) = Retryable.retry(
        IntSuccessFunction(value = currentPage),
        { rideService.loadRide(query) },
        { result ->
            when (result) {
                is Result.Success -> resumeCancel(rideId = query, lastKnownPrice = result.data)
                is Result.Failure -> failure(result.error)
            }
        },
        { failure(ErrorHandlerFunction()(it)) }
    )

    /**
     * Only the last known price is sent; the other two cancellation fields stay null.
     */
    private suspend fun resumeCancel(rideId: String, lastKnownPrice: Int) = rideService
        .cancelRide(rideId, RideCancellation(lastKnownPrice, null, null))
        .fold(
            { },
            { apiError ->
                when (apiError.statusCode) {
                    // A conflict is thrown rather than returned, so it propagates out of
                    // resumeCancel into the retry call instead of becoming a status.
                    409 -> throw Retryable.ConflictException
                    else -> {
                        logError(apiError) { "Failed to cancel ride" }
                        // A parsable error code becomes a Known status; otherwise the status is
                        // Unknown.
                        apiError.parseErrorCode()?.let { Status.Known(it) } ?: Status.Unknown
                    }
                }
            },
            { apiError ->
                logWarning(apiError.throwable) { "Connectivity error. Failed to cancel ride" }
                Status.Connectivity
            },
            { apiError ->
                logError(apiError.throwable) { "Failed to cancel ride" }
                Status.Unknown
            }
        )
}
