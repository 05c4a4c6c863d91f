/*
 * Helpers that reduce a bootstrap fetch to the bootstrap itself, or to null when it fails,
 * dropping the failure reason.
 */
package app.bootstrap

import com.dormeria.lib.api.v1.models.ApiBootstrapResponse

suspend fun SessionRepository.fetchSessionValue(): ApiBootstrapResponse? {
    // The when lists every SessionResult case without an else, so adding a new subtype breaks
    // compilation here. Any error yields null, so callers cannot tell a connectivity failure from
    // an API error.
    return when (val response = fetchBootstrap()) {
        is SessionRepository.SessionResult.SessionError.ApiError.Api,
        is SessionRepository.SessionResult.SessionError.ApiError.Intercepted,
        SessionRepository.SessionResult.SessionError.Connectivity,
        SessionRepository.SessionResult.SessionError.Generic,
        -> null
        is SessionRepository.SessionResult.Success -> response.bootstrap
    }
}

/**
 * fetchSessionValue with the repository passed as an argument.
 */
@JvmName("fetchSessionValueOf")
suspend fun fetchSessionValue(repository: SessionRepository): ApiBootstrapResponse? = repository.fetchSessionValue()
