package api.models

import kotlinx.serialization.Serializable

/**
 * Kind of a rating item; JSON goes through RatingCriterionSerializer.
 */
@Serializable(RatingCriterionSerializer::class)
enum class RatingCriterion {
    RATING_CRITERION,
    UNSUPPORTED
}
