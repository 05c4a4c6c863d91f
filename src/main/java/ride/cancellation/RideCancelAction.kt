/*
 * Combines RideService's ride load and cancel calls under Retryable.retry: the load result feeds
 * the cancel request, and cancel turns the API outcome into Unit or a Status, throwing
 * ConflictException on HTTP 409 so the helper can load again.
 */
package ride.cancellation

import app.api.RideCancellation
import app.booking.loadRide
import app.net.Retryable
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.result.Result
import app.result.failure
import app.status.Status
import cancellation.RideInfo
import cancellation.RideItem
import logging.logError
import logging.logWarning
import network.RideService

/**
 * Cancels one ride: loads its current version, then sends the cancellation with the chosen reason
 * and, where the ride needs one, the voucher code. A version conflict reloads the ride and sends
 * again.
 */
internal class RideCancelAction(private val rideService: RideService) : RequestHandler {
    /**
     * actionType is the ride id for both calls; the reason id is null without a rideItem, and a
     * voucher code is sent only when rideVersion is a RideInfo.Voucher. A failed load returns its
     * own error.
     */
    override suspend fun submitRequest(actionType: String, rideVersion: RideInfo, rideItem: RideItem?): Result<Unit, Status> =
        Retryable.retry(
            { rideService.loadRide(actionType) },
            { rideService.loadRide(actionType) },
            { version ->
                when (version) {
                    is Result.Success -> cancel(actionType, RideCancellation(version.data, rideItem?.id, (rideVersion as? RideInfo.Voucher)?.code))
                    is Result.Failure -> failure(version.error)
                }
            },
            { Status.fallback() },
        )

    private suspend fun cancel(rideId: String, cancellation: RideCancellation): Result<Unit, Status> = rideService
        .cancelRide(rideId, cancellation)
        .fold(
            { },
            { apiError ->
                if (apiError.statusCode == 409) throw Retryable.ConflictException
                // The 409 check runs first, so a conflict is thrown instead of being logged and
                // mapped.
                logError(apiError) { "Failed to cancel ride" }
                // A parsed error code becomes Status.Known; without one the result is
                // Status.Unknown.
                apiError.parseErrorCode()?.let { Status.Known(it) } ?: Status.Unknown
            },
            { connectivityError ->
                logWarning(connectivityError.throwable) { "Connectivity error. Failed to cancel ride" }
                // Connectivity problems are logged as warnings, not errors.
                Status.Connectivity
            },
            { genericError ->
                logError(genericError.throwable) { "Failed to cancel ride" }
                Status.Unknown
            },
        )
}
