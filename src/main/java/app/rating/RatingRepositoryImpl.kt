package app.rating

import api.ApiError
import errors.RepositoryError
import result.flatMapError
import result.map
import network.RideService

internal class RatingRepositoryImpl(
    private val rideService: RideService,
) : RatingRepository {
    /**
     * Both HTTP error kinds go through toRatingLoadError, while transport failures map to
     * failure() and exceptions to unknown().
     */
    override suspend fun loadRatingData(uuid: String) =
        rideService
            .getRatingCriteria(uuid)
            .map { ratingResponse -> toRatingCriteria(ratingResponse.body) }
            .flatMapError { error ->
                when (error) {
                    is ApiError.HttpError.ApiErrorResponse -> toRatingLoadError(error)
                    is ApiError.HttpError.BootstrapV2HttpError -> toRatingLoadError(error)
                    is ApiError.Failure -> RepositoryError.failure()
                    is ApiError.ApiException -> RepositoryError.unknown()
                }
            }
}
