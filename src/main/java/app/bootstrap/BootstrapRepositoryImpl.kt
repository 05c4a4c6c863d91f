/*
 * Keeps the last bootstrap with the auth token it was loaded under; fetchSession returns it while
 * that token is still current, and fetchBootstrap always goes to the shared load. Every load
 * stores its outcome in lastResult, which the caller gets back after the shared run, and each
 * success is offered to loadedBootstraps.
 */
package app.bootstrap

import api.response.RequestError
import app.bootstrap.SessionRepository.SessionResult
import app.bootstrap.SessionRepository.SessionResult.SessionError
import app.bootstrap.SessionRepository.SessionResult.SessionError.ApiError.Intercepted.InterceptedReason
import app.net.logError
import app.net.parseErrorCode
import app.net.unwrap
import app.network2.ApiErrorCode
import app.network2.PassengerService
import auth.AuthSession
import auth.UserAuth
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.logError
import logging.logWarning
import network.BootstrapService

/**
 * Loads the bootstrap (products, features, client settings) from the backend and keeps the last
 * one for the logged-in user until logout. Concurrent loads share one request.
 */
internal class BootstrapRepositoryImpl(
    iokiService: PassengerService,
    private val bootstrapService: BootstrapService,
    logoutListener: LogoutListener,
    private val userAuthRepository: AuthSession,
    cs: CoroutineScope,
) : SessionRepository {

    /**
     * A changed token no longer matches userAuth, which forces a reload.
     */
    private class Cached(val userAuth: UserAuth?, val bootstrap: ApiBootstrapResponse)

    /**
     * Volatile so a write from one thread is seen by readers on others.
     */
    @Volatile
    private var cached: Cached? = null

    @Volatile
    private var lastResult: SessionResult? = null

    private val singleFlight = SingleFlight(cs)

    /**
     * tryEmit never suspends: with no collector the bootstrap is dropped, and when a slow
     * collector has filled the one-slot buffer it is lost.
     */
    override val loadedBootstraps = MutableSharedFlow<ApiBootstrapResponse>(extraBufferCapacity = 1)

    init {
        // Logout clears only the cache; lastResult keeps the previous outcome until the next load.
        logoutListener.setAction { cached = null }
    }

    /**
     * The kept bootstrap when it belongs to the current user, else a new load.
     */
    override suspend fun fetchSession(): SessionResult {
        val current = cached
        // Example: a bootstrap cached under token A while the current token is B fails this check
        // and is loaded afresh.
        if (current != null && current.userAuth == userAuthRepository.token) {
            return SessionResult.Success(current.bootstrap)
        }
        return fetchBootstrap()
    }

    override suspend fun fetchBootstrap(): SessionResult {
        singleFlight.runSingleFlight { lastResult = load() }
        return checkNotNull(lastResult)
    }

    private suspend fun load(): SessionResult {
        // Read before the request, so the cache is tied to the user the request went out for even
        // if the token changes meanwhile.
        val userAuth = userAuthRepository.token
        return bootstrapService.getBootstrap().unwrap(
            onSuccess = { bootstrap ->
                cached = Cached(userAuth, bootstrap)
                loadedBootstraps.tryEmit(bootstrap)
                SessionResult.Success(bootstrap)
            },
            onApiError = { error ->
                logError(error) { "error on loading bootstrap" }
                SessionError.ApiError.Api(error.parseErrorCode())
            },
            onConnectivityError = { error ->
                logWarning(error.throwable)
                SessionError.Connectivity
            },
            onGenericError = { error ->
                logError(error.throwable)
                SessionError.Generic
            },
            onIntercepted = { error ->
                logError(error) { "bootstrap request intercepted" }
                SessionError.ApiError.Intercepted(error.statusCode, error.reason())
            },
        )
    }

    private fun RequestError.ApiError.reason(): InterceptedReason = when {
        // Example: a 406 carrying VERSION_OUTDATED gives AppVersionOutdated, a 406 without it
        // gives Other, and 401 gives Unauthorized.
        statusCode == 406 && errors.any { it.code == ApiErrorCode.VERSION_OUTDATED.code } -> InterceptedReason.AppVersionOutdated
        statusCode == 401 -> InterceptedReason.Unauthorized
        else -> InterceptedReason.Other
    }
}
