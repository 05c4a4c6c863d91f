package app.rating

import app.result.Result

/**
 * The submit result as RatingSubmitter names it: error type first, value second, over Result.
 */
typealias Either<E, T> = Result<T, E>
