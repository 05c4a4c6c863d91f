/*
 * Builds and sends a ride rating. RideRatingRepository first turns the rating bars into a
 * RideState that holds only the rated criteria and the comment. loadRide then fetches the ride and
 * copies its rating info into that state, and submitRating sends the state and maps failures to
 * SubmitError values. Every load failure is logged and leaves the state unchanged, so submission
 * still goes ahead without ride rating info. A submission conflict is thrown rather than mapped,
 * for Retryable to handle.
 */
package app.rating

import api.response.RequestError
import api.models.RatingItem
import api.models.Ride
import api.models.RideState
import app.net.Retryable
import app.net.logError
import app.net.parseErrorCode
import app.net.unwrap
import logging.logError
import resources.Strings
import app.result.Result
import app.result.map
import app.result.mapError
import network.RideService
import app.text.TextRef

// region Ride rating info
private suspend fun loadRide(
    rideService: RideService,
    uuid: String,
    state: RideState,
): RideState =
    rideService.getRide(uuid).unwrap(
        onSuccess = { ride ->
            withRide(
                state = state,
                ride = ride,
            )
        },
        onApiError = { error ->
            onRideLoadFailed(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
        onConnectivityError = { error ->
            reportError(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
        onGenericError = { error ->
            reportOtherError(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
        onIntercepted = { error ->
            onRideLoadError(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
    )

/**
 * Keeps the caller's ratings and comment and takes only ratingInfo from the loaded ride.
 */
private fun withRide(
    state: RideState,
    ride: Ride,
): RideState = state.copy(ratingInfo = ride.ratingInfo)

private fun onRideLoadFailed(
    rideService: RideService,
    state: RideState,
    error: RequestError.ApiError,
): RideState {
    // Logged with the API error and a message block; the state is returned untouched, so a failed
    // load never stops the submit.
    rideService.logError(
        error = error,
    ) { "error on loading ride" }
    return state
}

private fun reportError(
    rideService: RideService,
    state: RideState,
    error: RequestError.ConnectivityError,
): RideState {
    // Transport failures carry a throwable, so only that is logged.
    rideService.logError(
        throwable = error.throwable,
    )
    return state
}

private fun reportOtherError(
    rideService: RideService,
    state: RideState,
    error: RequestError.GenericError,
): RideState {
    rideService.logError(
        throwable = error.throwable,
    )
    return state
}

/**
 * Receives the errors that unwrap reports as intercepted and handles them the same way as
 * onRideLoadFailed.
 */
private fun onRideLoadError(
    rideService: RideService,
    state: RideState,
    error: RequestError.ApiError.BootstrapV2HttpError,
): RideState {
    rideService.logError(
        error = error,
    ) { "error on loading ride" }
    return state
}
// endregion

// region Rating submission
private fun toRatingItems(ratingBarData: List<RatingBarData>): List<RatingItem> =
    ratingBarData
        .filterRated()
        .map { it.toRatingModel() }

// 0 mean not rated
private fun List<RatingBarData>.filterRated(): List<RatingBarData> = filter { it.rating != 0 }

/**
 * Runs after filterRated, so bars [(speed, 4), (comfort, 0)] yield a single RatingItem(speed, 4).
 */
private fun RatingBarData.toRatingModel(): RatingItem =
    RatingItem(
        criteria = criteria,
        value = rating,
    )

/**
 * Success collapses to Unit because the response body is not needed; every error kind becomes a
 * SubmitError except a 409 conflict.
 */
private suspend fun submitRating(
    rideService: RideService,
    uuid: String,
    state: RideState,
) =
    rideService
        .rateRide(uuid, state)
        .map { Unit }
        .mapError { error ->
            when (error) {
                is RequestError.ApiError.ApiErrorResponse -> {
                    // a conflict is rethrown instead of being mapped to a submit error
                    if (error.statusCode == 409) throw Retryable.ConflictException
                    // Other API errors are logged and then turned into a message by toRideResult;
                    // apply hands back the same error after logging.
                    error
                        .apply { rideService.logError(this) { "error on submitting rating" } }
                        .toRideResult()
                }
                is RequestError.ApiError.BootstrapV2HttpError -> RatingSubmitter.SubmitError.Interrupt
                is RequestError.ConnectivityError -> RatingSubmitter.SubmitError.Generic(TextRef.ofResource(Strings.requestFailed))
                is RequestError.GenericError -> RatingSubmitter.SubmitError.Generic(TextRef.ofResource(Strings.genericError))
            }
        }

/**
 * When parseErrorCode returns a non-null value, that value becomes the Generic error's message; on
 * null the stock generic error string is used.
 */
private fun RequestError.ApiError.toRideResult(): RatingSubmitter.SubmitError =
    when (val data = parseErrorCode()) {
        null -> RatingSubmitter.SubmitError.Generic(TextRef.ofResource(Strings.genericError))
        else -> RatingSubmitter.SubmitError.Generic(data)
    }
// endregion

/**
 * The RatingSubmitter RatingComponent builds: loads the ride's rating criteria into the rating,
 * sends it, and on a conflict loads the ride again and resends (Retryable.retry). A conflict left
 * after the retries becomes the generic error.
 */
class RideRatingRepository(
    private val rideService: RideService,
) : RatingSubmitter {
    override suspend fun submit(
        rideId: String,
        rideVersion: Int,
        ratings: List<RatingBarData>,
        comment: String
    ): Either<RatingSubmitter.SubmitError, Unit> {
        // Built once per submit, so every load starts from the same ratings and comment.
        val rating = RideState(ratings = toRatingItems(ratings), comment = comment)
        // The first load and the retry load are the same call, so each attempt reloads the ride
        // into this rating before submitRating sends it.
        return Retryable.retry(
            block = { loadRide(rideService, rideId, rating) },
            retryBlock = { loadRide(rideService, rideId, rating) },
            transform = { state -> submitRating(rideService, rideId, state) },
            onError = { _ -> Result.Failure(RatingSubmitter.SubmitError.Generic(TextRef.ofResource(Strings.genericError))) },
        )
    }
}
