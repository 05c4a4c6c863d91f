package app.rating

/**
 * The name RatingRepositoryImpl implements.
 */
typealias RatingRepository = RatingRepository2
