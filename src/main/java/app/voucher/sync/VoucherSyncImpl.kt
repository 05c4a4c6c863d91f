/*
 * Keeps a user's vouchers in sync: a trigger flow built on requestVouchers starts a
 * TicketingService voucher fetch on each emission. syncVouchers builds and retries that trigger
 * flow, and sync maps each trigger to a fetch. The mapper functions log each failed fetch and turn
 * it into a DelayedRetryException.
 */
package app.voucher.sync

import api.response.RequestError
import app.firebase.Retrier
import app.flow.DelayedRetryException
import app.flow.backoffDelays
import app.flow.retryWithDelays
import app.net.logError
import app.net.unwrap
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
import network.TicketingService

class VoucherSyncImpl(
    private val ticketingService: TicketingService,
    private val userAuthRepository: AuthSession,
    private val changeDetector: Retrier,
) : TicketingObserver {

    override suspend fun sync(userId: String): Flow<*> {
        // mapLatest cancels a fetch that is still running when the next trigger arrives, so only
        // the newest one completes.
        return syncVouchers(userId).mapLatest {
            retryWithDelays(delays = backoffDelays(10)) {
                ticketingService.fetchVoucherSync(userId).unwrap(
                    onSuccess = { it },
                    onApiError = { mapAuthFailure(it) },
                    onConnectivityError = { mapNetworkFailure(it) },
                    onGenericError = { mapServerFailure(it) },
                )
            }
        }
    }

    private suspend fun syncVouchers(userId: String): Flow<*> {
        // Takes only the first value the auth flow emits and suspends until one arrives; later
        // values are not followed.
        val userIdChanges = userAuthRepository.userIdFlowable().awaitFirst()
        val retryDelays = backoffDelays().take(5).toList()

        return requestVouchers(changeDetector, userIdChanges, userId)
            .onStart { emit(Unit) }
            // Waits the next delay (in seconds) before each retry and gives up once the delays run out.
            .retryWhen { cause, attempt ->
                val retryInSeconds = retryDelays.getOrNull(attempt.toInt()) ?: return@retryWhen false
                // Converts seconds to milliseconds, e.g. 3 becomes 3000.
                delay(1000 * retryInSeconds)
                true
            }
    }

    /**
     * Each mapper logs and throws, so no failure yields a value; connectivity errors are logged
     * only as warnings.
     */
    private fun mapAuthFailure(error: RequestError.ApiError): Nothing {
        logError(error) { "" }
        throw DelayedRetryException()
    }

    private fun mapNetworkFailure(error: RequestError.ConnectivityError): Nothing {
        logWarning(error.throwable)
        throw DelayedRetryException()
    }

    private fun mapServerFailure(error: RequestError.GenericError): Nothing {
        logError(error.throwable)
        throw DelayedRetryException()
    }
}
