package app.rating

/**
 * NaN never counts as high; 4.0 is high and 3.99 is not.
 */
internal fun Double.isHighRating(): Boolean = !isNaN() && this >= 4.0

/**
 * The same bars with every rating reset to 0.
 */
internal fun List<RatingBarData>.mapRatingItems(): List<RatingBarData> = map { it.copy(rating = 0) }
