package app.rating

import api.models.ApiRatingItem
import api.response.RequestError
import app.net.parseErrorCode
import app.result.Result
import app.status.Status

/**
 * The rating mappers RatingRepositoryImpl calls, typed: the rating criteria of the server's items
 * (RatingMapper.toRatingCriteria), and the failure of an API error (RatingMapper.toRatingSummary).
 */
@Suppress("UNCHECKED_CAST")
internal fun toRatingCriteria(items: List<ApiRatingItem>): List<RatingBarData> =
    RatingMapper.toRatingCriteria(items) as List<RatingBarData>

internal fun toRatingLoadError(error: RequestError.ApiError): Result<List<RatingBarData>, Status> =
    error.parseErrorCode()?.let { Status.known(it) } ?: Status.unknown()
