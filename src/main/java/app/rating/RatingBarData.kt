package app.rating

/**
 * Same criteria and rating pair as SendTrackEvent, plus name and description.
 */
data class RatingBarData(
    val criteria: String,
    val name: String,
    val description: String,
    val rating: Int
)
