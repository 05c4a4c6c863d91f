package app.bootstrap

import app.bootstrap.SessionRepository.SessionResult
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
