package app.booking

import app.net.Retryable
import app.net.model.ApiError
import network.RideService
import app.status.Status
import java.net.HttpURLConnection
import logging.Logger

/**
 * On success, only the ride's version is returned.
 */
suspend fun RideService.loadRide(rideId: String) =
    getRide(rideId).fold(
        { ride -> ride.version },
        { error: ApiError.ApiError ->
            if (error.statusCode == HttpURLConnection.HTTP_CONFLICT) {
                // HTTP 409 is thrown as a retryable conflict instead of being mapped to a status.
                throw Retryable.ConflictException
            }

            logError(error) { "error when loading rideId: $rideId" }
            // Falls back to Unknown when no error code can be parsed.
            error.parseErrorCode()?.let(Status::Known)
                ?: Status.Unknown
        },
        { error: ApiError.ApiSuccess ->
            val exception = error.exception
            Logger.w(exception) {
                "Connectivity error. Failed to fetch ride"
            }
            Status.Connectivity
        },
        { error: ApiError.ApiException ->
            val exception = error.exception
            Logger.e(exception) {
                "Failed to fetch ride"
            }
            Status.Unknown
        },
    )
