package api.models

import kotlinx.serialization.Serializable

/**
 * The stars given for one criterion.
 */
@Serializable
data class RatingItem(
    val criteria: String,
    val value: Int,
)
