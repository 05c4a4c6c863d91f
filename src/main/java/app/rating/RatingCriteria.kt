package app.rating

/** Effect of the rating view model: one criterion was rated. */
data class RatingCriteria(val criteria: String, val rating: Int)
