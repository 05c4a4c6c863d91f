package app.bootstrap

import app.bootstrap.SessionRepository.SessionResult
import app.result.Result
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse

/**
 * onError gets every SessionError; onSuccess runs on the loaded bootstrap.
 */
inline fun <R> SessionResult.fold(
    onError: (SessionResult.SessionError) -> R,
    onSuccess: ApiBootstrapResponse.() -> R,
): R = when (this) {
    is SessionResult.SessionError -> onError(this)
    is SessionResult.Success -> bootstrap.onSuccess()
}

/**
 * The bootstrap on success, null for every error.
 */
fun SessionResult.getOrNull(): ApiBootstrapResponse? = (this as? SessionResult.Success)?.bootstrap

/**
 * The same outcome as a Result: the bootstrap on success, the SessionError otherwise.
 */
fun SessionResult.toResult(): Result<ApiBootstrapResponse, SessionResult.SessionError> =
    fold({ Result.Failure(it) }, { Result.Success(this) })
