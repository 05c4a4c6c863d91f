package app.result

fun success(data: Any?) = Result.Success(data)

fun failure(error: Any?) = Result.Failure(error)

/**
 * Success(null) also gives null, so null does not prove a failure.
 */
fun Result.getOrNull(): Any? = when (this) {
    is Result.Success -> data
    is Result.Failure -> null
}

fun Result.exceptionOrNull(): Any? = when (this) {
    is Result.Success -> null
    is Result.Failure -> error
}

/**
 * The receiver's Failure wins over other's.
 */
inline fun Result.zipWith(other: Result, zipper: (Any?, Any?) -> Any?): Result {
    val d1 = when (this) {
        is Result.Failure -> return this
        is Result.Success -> data
    }
    val d2 = when (other) {
        is Result.Failure -> return other
        is Result.Success -> other.data
    }
    return Result.Success(zipper(d1, d2))
}

/**
 * Success is always false; predicate only ever sees a failure's error.
 */
inline fun Result.failureMatches(predicate: (Any?) -> Boolean) = when (this) {
    is Result.Success -> false
    is Result.Failure -> predicate(error)
}
