package app.rating

/**
 * Same criteria and rating pair as SendTrackEvent, plus name and description.
 */
data class RatingBarData(
    val criteria: String,
    val name: String,
    val description: String,
    val rating: Int
) {
    /** The criterion key, under the name the rating submission reads it by. */
    val code: String get() = criteria
}
