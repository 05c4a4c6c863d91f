/*
 * Helpers that build, read, transform and combine Result values. Mapping and chaining act on one
 * side and pass the other through as the same instance. The on-hooks return their receiver for
 * chaining, and zipping stops at the first failure. Every function that takes a lambda is inline,
 * so the lambda may call suspend functions from a suspend caller.
 */
package app.result

fun <T> success(data: T) = Result.Success(data)

fun <E> failure(error: E) = Result.Failure(error)

fun <T> Result<T, *>.getOrNull(): T? = when (this) {
    is Result.Success -> data
    is Result.Failure -> null
}

fun <E> Result<*, E>.exceptionOrNull(): E? = when (this) {
    is Result.Success -> null
    is Result.Failure -> error
}

/**
 * This form and the extension below both compile to a static method taking two Results and a
 * function, so this one needs its own JVM name.
 */
@JvmName("zipBoth")
inline fun <T1, T2, R, E> zipWith(first: Result<T1, E>, second: Result<T2, E>, zipper: (T1, T2) -> R): Result<R, E> =
    first.zipWith(second, zipper)

/**
 * The receiver is checked first, so its error wins when both fail: Failure(a).zipWith(Failure(b))
 * yields Failure(a).
 */
inline fun <T1, T2, R, E> Result<T1, E>.zipWith(other: Result<T2, E>, zipper: (T1, T2) -> R): Result<R, E> {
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

inline fun <E> Result<*, E>.failureMatches(predicate: (E) -> Boolean) = when (this) {
    is Result.Success -> false
    is Result.Failure -> predicate(error)
}

/**
 * Like success(data), this compiles to a static method taking one Object, hence the separate JVM
 * name.
 */
@JvmName("asSuccess")
fun <T> T.success() = Result.Success(this)

/**
 * Same clash as above, here with failure(error).
 */
@JvmName("asFailure")
fun <E> E.failure() = Result.Failure(this)

inline fun <T, E, R> Result<T, E>.map(transform: (T) -> R): Result<R, E> = when (this) {
    is Result.Success -> Result.Success(transform(data))
    is Result.Failure -> this
}

inline fun <T, E, F> Result<T, E>.mapError(transform: (E) -> F): Result<T, F> = when (this) {
    is Result.Success -> this
    is Result.Failure -> Result.Failure(transform(error))
}

/**
 * The transform may itself fail, so a success can turn into a failure; an incoming failure skips
 * the transform.
 */
inline fun <T, E, R> Result<T, E>.flatMap(transform: (T) -> Result<R, E>): Result<R, E> = when (this) {
    is Result.Success -> transform(data)
    is Result.Failure -> this
}

/**
 * Lets a failure recover into a success or become another error type; successes pass through
 * untouched.
 */
inline fun <T, E, F> Result<T, E>.flatMapError(transform: (E) -> Result<T, F>): Result<T, F> = when (this) {
    is Result.Success -> this
    is Result.Failure -> transform(error)
}

inline fun <T, E, R> Result<T, E>.fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Failure -> onFailure(error)
}

inline fun <T, E> Result<T, E>.getOrElse(onFailure: (E) -> T): T = when (this) {
    is Result.Success -> data
    is Result.Failure -> onFailure(error)
}

/** [getOrElse] under the name the SelvaTec knot calls it by. */
inline fun <T, E> Result<T, E>.getOrHandle(onFailure: (E) -> T): T = getOrElse(onFailure)

inline fun <T, E> Result<T, E>.onSuccess(action: (T) -> Unit): Result<T, E> {
    if (this is Result.Success) action(data)
    return this
}

inline fun <T, E> Result<T, E>.onFailure(action: (E) -> Unit): Result<T, E> {
    if (this is Result.Failure) action(error)
    return this
}

/**
 * Alias with exactly the behaviour of onFailure.
 */
inline fun <T, E> Result<T, E>.doOnFailure(action: (E) -> Unit): Result<T, E> = onFailure(action)

/**
 * The default is evaluated by the caller even when the result is a success, unlike getOrElse,
 * whose lambda runs only on failure.
 */
fun <T, E> Result<T, E>.getOrDefault(defaultValue: T): T = getOrElse { defaultValue }

/** The value of a present Optional, null for an empty one (the drawer's logo source). */
fun <T : Any> java.util.Optional<T>.getOrNull(): T? = orElse(null)
