package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ride's rating: the criteria offered (from the ride), the stars given and a comment. This is
 * what rating a ride sends.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRating")
data class RideState(
    @SerialName("rating_criteria") val ratingInfo: List<ApiRatingItem>? = null,
    val ratings: List<RatingItem> = emptyList(),
    val comment: String? = null,
)
