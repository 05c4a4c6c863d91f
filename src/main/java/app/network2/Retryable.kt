package app.network2

import app.result.Result
import app.result.failureMatches
import app.result.getOrElse

data object Retryable {

    data object ConflictException : Exception()

    private fun isConflict(e: Throwable): Boolean =
        when (e) {
            is ConflictException -> true
            else -> false
        }

    private fun <R> Result<R, Exception>.shouldRetry(): Boolean =
        failureMatches { e -> isConflict(e) }


    // The same retry with the refetch named refreshRequest, as UserNameEditor calls it.
    suspend fun <T, R> retry(
        attempt: Int,
        fn: suspend () -> T,
        refreshRequest: suspend () -> T,
        source: suspend (T) -> R,
        onFailure: suspend (Throwable) -> R,
    ): R = retry(fn = fn, transform = refreshRequest, source = source, onFailure = onFailure, attempt = attempt)

    // Runs source on fn's value, then refetches via transform and runs it again while it fails with a conflict.
    suspend fun <T, R> retry(
        fn: suspend () -> T,
        transform: suspend () -> T,
        source: suspend (T) -> R,
        onFailure: suspend (Throwable) -> R,
        attempt: Int = 4
    ): R {
        var rr = fn()
        var result = Result.runSuspendCatching {  source(rr) }
        if(result.shouldRetry()) {
            // With the default of 4, source runs at most five times in all; an attempt of zero or
            // less means no refetch.
            repeat(attempt){
                rr = transform()
                result = Result.runSuspendCatching { source(rr) }
                if(!result.shouldRetry()) return result.getOrElse { onFailure(it as Exception) }
            }
        }
        // If every retry still conflicts, the last conflict is handed to onFailure.
        return result.getOrElse { onFailure(it as Exception) }
    }
}
