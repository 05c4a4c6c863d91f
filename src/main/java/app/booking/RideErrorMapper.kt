/*
 * Fetches a ride and folds the outcome into the ride's version on success, or into a Status on
 * failure. API errors, connectivity errors and other errors each have their own branch and their
 * own log level.
 */
package app.booking

import app.net.Retryable
import api.response.RequestError
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import network.RideService
import app.status.Status
import java.net.HttpURLConnection
import logging.logError
import logging.logWarning

suspend fun RideService.loadRide(rideId: String) =
    getRide(rideId).fold(
        { ride -> ride.version },
        { error: RequestError.ApiError ->
            if (error.statusCode == HttpURLConnection.HTTP_CONFLICT) {
                // A 409 conflict is thrown before any logging, so it leaves loadRide as an
                // exception instead of becoming a Status.
                throw Retryable.ConflictException
            }

            logError(error) { "error when loading rideId: $rideId" }
            // An error code that cannot be parsed falls back to Status.Unknown.
            error.parseErrorCode()?.let(Status::Known)
                ?: Status.Unknown
        },
        { error: RequestError.ConnectivityError ->
            val exception = error.throwable
            logWarning(exception) {
                "Connectivity error. Failed to fetch ride"
            }
            Status.Connectivity
        },
        { error: RequestError.GenericError ->
            val exception = error.throwable
            logError(exception) {
                "Failed to fetch ride"
            }
            Status.Unknown
        },
    )
