/*
 * Turns change signals for one ride series into a stream of EldeZo display models. Each signal
 * from the change detector, plus one at start, triggers a network fetch of ride details that is
 * mapped to EldeZo. The user id is read once before watching begins, and a newer signal cancels a
 * fetch still in progress.
 */
package app.eldezo

import eldezo.EldeZoObserver
import api.models.RideDetailsResponse
import auth.AuthSession
import auth.userIdFlowable
import app.display.EldeZo
import display.toRideSeries
import api.response.RequestError
import app.firebase.Retrier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.reactive.awaitFirst
import logging.logError
import logging.logWarning
import app.net.logError
import app.net.unwrap
import app.flow.DelayedRetryException
import app.flow.backoffDelays
import app.flow.retryWithDelays
import network.EldeZoService

class EldeZoRepository(
    private val eldeZoService: EldeZoService,
    private val userAuthRepository: AuthSession,
    private val changeDetector: Retrier,
) : EldeZoObserver {

    override suspend fun observe(id: String): Flow<EldeZo> = observeEldeZo(id)

    private suspend fun loadEldeZo(id: String): Flow<Unit> {
        // Suspends until the auth session's user id stream yields its first value; later user
        // changes are not followed.
        val userId = userAuthRepository.userIdFlowable().awaitFirst()

        // Only five delays are kept, so once attempt reaches 5 getOrNull returns null, retryWhen
        // returns false and the error passes downstream.
        val backoff = backoffDelays().take(5).toList()

        // Emits once up front, then on every change; failures are retried after the backoff delays (in seconds).
        return changeDetector.fetchEldeZo(userId, id)
            .onStart { emit(Unit) }
            .retryWhen { _, attempt ->
                val backoffTime = backoff.getOrNull(attempt.toInt()) ?: return@retryWhen false
                // The backoff value is multiplied by 1000 as milliseconds, so a value of 2 waits
                // 2000 ms before resubscribing.
                delay(1000 * backoffTime)
                true
            }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun observeEldeZo(id: String): Flow<EldeZo> = loadEldeZo(id).mapLatest {
        // Every API, connectivity or generic error is logged and then thrown as
        // DelayedRetryException inside retryWithDelays, which gets backoffDelays(10).
        retryWithDelays(delays = backoffDelays(10)) {
            eldeZoService.getEldeZo(id).unwrap(
                { response: RideDetailsResponse -> response.toRideSeries() },
                { error: RequestError.ApiError ->
                    logError(error) { "" }
                    throw DelayedRetryException()
                },
                { error: RequestError.ConnectivityError ->
                    logWarning(error.throwable)
                    throw DelayedRetryException()
                },
                { exception: RequestError.GenericError ->
                    logError(exception.throwable)
                    throw DelayedRetryException()
                },
            )
        }
    }

}
