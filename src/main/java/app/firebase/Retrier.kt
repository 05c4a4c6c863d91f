package app.firebase

import app.result.Result
import app.retry.RetryPolicy

interface Retrier {
    /**
     * Same as the full overload, with a block that does nothing.
     */
    suspend fun execute(
        event: String,
        error: String,
        policy: RetryPolicy
    ): Result<Unit, Exception> = execute(event, error, policy) {}

    suspend fun execute(
        event: String,
        error: String,
        policy: RetryPolicy,
        block: suspend RetryScope.() -> Unit,
    ): Result<Unit, Exception>
}
