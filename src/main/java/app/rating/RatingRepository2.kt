package app.rating

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of RatingRepository2.java with its suspend member typed: the rating bars of a ride,
 * or the Status of the failed load.
 */
interface RatingRepository2 {
    suspend fun loadRatingData(uuid: String): Result<List<RatingBarData>, Status>
}
