package api.models

import kotlinx.serialization.Serializable

/**
 * Something the passenger can rate a ride on. Only RATING_CRITERION items are shown.
 */
@Serializable
data class ApiRatingItem(
    val type: RatingCriterion,
    val criteria: String,
    val name: String,
    val description: String,
)
