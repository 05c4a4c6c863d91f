/*
 * Produces a stream of a user's purchase data that is fetched again whenever a detector feed
 * changes. syncPurchases opens the feed for the signed-in user's purchases path and starts it with
 * Unit, so one fetch happens at once. It also retries a failing feed on a short backoff schedule.
 * watchPurchases turns each feed emission into a purchase-service fetch, and mapLatest cancels a
 * fetch still running when a newer emission arrives.
 */
package purchases2

import app.firebase.Retrier
import app.flow.DelayedRetryException
import app.flow.backoffDelays
import app.flow.retryWithDelays
import app.net.unwrap
import app.net.logError
import auth.AuthSession
import auth.userIdFlowable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.reactive.awaitFirst
import logging.logError
import logging.logWarning
import network.PurchaseService

internal class PurchaseChangeSource(
    private val purchaseService: PurchaseService,
    private val userAuthRepository: AuthSession,
    private val changeDetector: Retrier
) : PurchaseChangeSourceContract {
    private suspend fun syncPurchases(userId: String): Flow<Any> {
        val authUserId = userAuthRepository.userIdFlowable().awaitFirst()!!
        // Only five delays are kept: attempts 0 to 4 find one, and attempt 5 gets null, which ends
        // retrying.
        val initialRetrySchedule = backoffDelays().take(5).toList()

        return fetchUserPurchases(changeDetector, authUserId, userId)
            .onStart { emit(Unit) }
            // Retries once per scheduled delay (in seconds), then gives up
            .retryWhen { _, attempt ->
                val initialDelay = initialRetrySchedule.getOrNull(attempt.toInt()) ?: return@retryWhen false

                // Delays are in seconds, so a value of 2 waits 2000 ms.
                delay(initialDelay * 1000); return@retryWhen true
            }
    }

    override suspend fun watchPurchases(userId: String): Flow<Any> {
        val syncFlow = syncPurchases(userId)
        return syncFlow.mapLatest {
            retryWithDelays(delays = backoffDelays(10)) {
                // A success passes through; the other three outcomes are logged and throw
                // DelayedRetryException for retryWithDelays.
                purchaseService.fetchPurchases(userId).unwrap(
                    { it },
                    { logError(it) { "" }; throw DelayedRetryException() },
                    { logWarning(it.throwable); throw DelayedRetryException() },
                    { logError(it.throwable); throw DelayedRetryException() }
                )
            }
        }
    }
}
