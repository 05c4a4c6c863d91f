/*
 * A result holding either a success value or a failure error; each case uses Nothing for its other
 * side, so it fits any Result with a matching value or error side. The companion wraps a
 * suspending call and combines three results.
 */
package app.result

sealed interface Result<out T, out E> {
    data class Success<out T>(val data: T) : Result<T, Nothing>
    data class Failure<out E>(val error: E) : Result<Nothing, E>

    companion object {
        /**
         * Catches Exception only, so Errors and other Throwables still propagate to the caller.
         */
        suspend fun <T> runSuspendCatching(body: suspend () -> T): Result<T, Exception> {
            return try {
                success(body())
            } catch (e: Exception) {
                failure(e)
            }
        }

        /**
         * Returns the first failure in the order r1, r2, r3; zipper runs only if all three
         * succeed.
         */
        fun <T1, T2, T3, R, E> zip(
            r1: Result<T1, E>,
            r2: Result<T2, E>,
            r3: Result<T3, E>,
            zipper: (T1, T2, T3) -> R,
        ): Result<R, E> {
            val d1 = when (r1) {
                is Failure -> return r1
                is Success -> r1.data
            }
            val d2 = when (r2) {
                is Failure -> return r2
                is Success -> r2.data
            }
            val d3 = when (r3) {
                is Failure -> return r3
                is Success -> r3.data
            }
            return Success(zipper(d1, d2, d3))
        }
    }
}
