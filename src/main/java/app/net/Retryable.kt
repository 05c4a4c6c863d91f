package app.net

import androidx.compose.runtime.Stable
import app.result.Result
import app.result.failureMatches

/**
 * This utility object provides a function that encapsulates retrying a Service call on Conflict.
 */
@Stable
data object Retryable {
    /**
     * Failure that makes [retry] try again.
     */
    data object ConflictException : Exception()

    /**
     * Whether this is a `ConflictException`.
     */
    private val Throwable.isConflict: Boolean
        get() = this is ConflictException

    /**
     * Determine whether the result of a Service call should trigger a retry due to Conflict.
     */
    private fun <T> shouldRetry(result: Result<T, Exception>): Boolean {
        return result.failureMatches { it.isConflict }
    }

    /**
     * Runs [block] and applies [transform] to its value, catching failures of [transform]. While the
     * outcome is a [ConflictException] failure, fetches a new value with [retryBlock] and transforms it
     * again, at most [maxRetries] times. A remaining failure is handed to [onError].
     */
    suspend fun <T, R> retry(
        block: suspend () -> T,
        retryBlock: suspend () -> T,
        transform: suspend (T) -> R,
        onError: suspend (Exception) -> R,
        maxRetries: Int = 4,
    ): R {
        // Only the first value comes from block; every retry fetches a fresh value through
        // retryBlock. Failures thrown by block or retryBlock are not caught here.
        var value: T = block()

        var finalResult: Result<R, Exception> = Result.runSuspendCatching { transform(value) }

        if (shouldRetry(finalResult)) {
            // With the default of 4, block runs once, retryBlock up to 4 times and transform up to
            // 5 times. A maxRetries of zero or less never retries.
            for (attempt in 0 until maxRetries) {
                value = retryBlock()
                val retryResult = Result.runSuspendCatching { transform(value) }

                finalResult = retryResult

                // Success or any failure other than a conflict ends the loop at once.
                if (!shouldRetry(retryResult)) break
            }
        }

        // If every retry still conflicts, the last conflict goes to onError.
        return when (finalResult) {
            is Result.Failure -> onError(finalResult.error)
            is Result.Success -> finalResult.data
        }
    }

    /**
     * [retry] under the names the ride payment uses: starts from [initialStatus], refetches with
     * [getCurrentStatus] after a conflict, and hands a remaining failure to [onActionFailure].
     */
    suspend fun <T, R> executeWithRetry(
        initialStatus: suspend () -> T,
        getCurrentStatus: suspend () -> T,
        executeAction: suspend (T) -> R,
        onActionFailure: suspend (Throwable) -> R,
    ): R = retry(initialStatus, getCurrentStatus, executeAction, onActionFailure)
}
