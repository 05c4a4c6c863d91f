package app.rating

import api.ApiError
import api.models.RatingItem
import api.models.Ride
import api.models.RideState
import app.net.Retryable
import net.logError
import net.parseErrorCode
import net.unwrap
import resources.Strings
import result.map
import result.mapError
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
        onErrorResponse = { error ->
            onRideLoadFailed(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
        onError = { error ->
            reportError(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
        onExceptionError = { error ->
            reportOtherError(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
        onV2Error = { error ->
            onRideLoadError(
                rideService = rideService,
                state = state,
                error = error,
            )
        },
    )

/**
 * Only ratingInfo is taken from the loaded ride; all other state fields are kept.
 */
private fun withRide(
    state: RideState,
    ride: Ride,
): RideState = state.copy(ratingInfo = ride.ratingInfo)

/**
 * Every load failure only logs and returns the state unchanged, so ratingInfo keeps its previous
 * value.
 */
private fun onRideLoadFailed(
    rideService: RideService,
    state: RideState,
    error: ApiError.HttpError,
): RideState {
    logError(
        rideService = rideService,
        error = error,
    ) { "error on loading ride" }
    return state
}

/**
 * Failure and ApiException are logged by their throwable alone, with no message.
 */
private fun reportError(
    rideService: RideService,
    state: RideState,
    error: ApiError.Failure,
): RideState {
    logging.error(
        rideService = rideService,
        error = error.throwable,
    )
    return state
}

private fun reportOtherError(
    rideService: RideService,
    state: RideState,
    error: ApiError.ApiException,
): RideState {
    logging.error(
        rideService = rideService,
        error = error.throwable,
    )
    return state
}

private fun onRideLoadError(
    rideService: RideService,
    state: RideState,
    error: ApiError.HttpError.BootstrapV2HttpError,
): RideState {
    logError(
        rideService = rideService,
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
 * The bar's code becomes the criterion key sent with its rating.
 */
private fun RatingBarData.toRatingModel(): RatingItem =
    RatingItem(
        criteria = code,
        value = rating,
    )

/**
 * Success carries no value. A 409 is thrown as Retryable.ConflictException rather than mapped, so
 * it leaves this call instead of reaching the result.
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
                is ApiError.HttpError.ApiErrorResponse -> {
                    // a conflict is rethrown instead of being mapped to a submit error
                    if (error.code == 409) throw Retryable.ConflictException
                    // Other error responses are logged, then shown with the server's parsed
                    // message when one exists.
                    error
                        .apply { logError(rideService, this) { "error on submitting rating" } }
                        .toRideResult()
                }
                is ApiError.HttpError.BootstrapV2HttpError -> RatingSubmitter.SubmitError.Interrupt
                is ApiError.Failure -> RatingSubmitter.SubmitError.Generic(TextRef.ofResource(Strings.requestFailed))
                is ApiError.ApiException -> RatingSubmitter.SubmitError.Generic(TextRef.ofResource(Strings.genericError))
            }
        }

private fun ApiError.HttpError.toRideResult(): RatingSubmitter.SubmitError =
    when (val data = parseErrorCode()) {
        // Without a parseable code the generic error text is used.
        null -> RatingSubmitter.SubmitError.Generic(TextRef.ofResource(Strings.genericError))
        else -> RatingSubmitter.SubmitError.Generic(data)
    }
// endregion
