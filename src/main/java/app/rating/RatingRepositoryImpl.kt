/*
 * Fetches a ride's rating criteria from RideService by uuid. On success the response body is
 * turned into rating criteria; on failure each request error kind is turned into a Status value.
 * Callers therefore get domain errors rather than raw request errors.
 */
package app.rating

import api.response.RequestError
import app.status.Status
import app.result.flatMapError
import app.result.map
import network.RideService

internal class RatingRepositoryImpl(
    private val rideService: RideService,
) : RatingRepository {
    /**
     * Both HTTP error kinds go through toRatingLoadError, while transport failures map to
     * connectivity() and exceptions to unknown().
     */
    override suspend fun loadRatingData(uuid: String) =
        rideService
            .getRatingCriteria(uuid)
            .map { ratingResponse -> toRatingCriteria(ratingResponse.body) }
            .flatMapError { error ->
                when (error) {
                    is RequestError.ApiError.ApiErrorResponse -> toRatingLoadError(error)
                    is RequestError.ApiError.BootstrapV2HttpError -> toRatingLoadError(error)
                    is RequestError.ConnectivityError -> Status.connectivity()
                    is RequestError.GenericError -> Status.unknown()
                }
            }
}
