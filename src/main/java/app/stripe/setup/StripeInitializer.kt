/*
 * Lazily builds one Stripe client per instance from the publishable key and the account ID in the
 * session bootstrap. initialize returns the cached client if there is one. Otherwise it fetches
 * the bootstrap and, on success, constructs, caches and returns the client. A session error yields
 * StripeStatus.Unknown.
 */
package app.stripe.setup

import android.content.Context
import app.bootstrap.SessionRepository
import app.bootstrap.SessionRepository.SessionResult.SessionError
import app.bootstrap.SessionRepository.SessionResult.Success
import logging.LogLevel
import logging.Logger
import app.result.Result
import app.result.failure
import app.result.success
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.stripe.android.Stripe

/**
 * Manages Stripe initialization.
 */
internal class StripeInitializer(
    private val context: Context,
    private val stripePublishableKey: String,
    private val bootstrapRepo: SessionRepository
) : StripeAction {

    /**
     * Holds the cached client, which stays null until a bootstrap fetch succeeds. It is volatile,
     * though every write happens under the mutex.
     */
    @Volatile
    private var ticketItem: Stripe? = null
    private val mutex = Mutex()

    override suspend fun initialize(): Result<Stripe, StripeStatus> {
        // Concurrent callers wait on the mutex, so after one success the bootstrap fetch and Stripe
        // construction never run again. A SessionError caches nothing, so the next call fetches
        // again.
        mutex.withLock {
            // Both return statements leave initialize from inside the lambdas. The mutex is still
            // released, because withLock unlocks in a finally block.
            return ticketItem?.let { it.success() } ?: run {
                when (val result = bootstrapRepo.fetchBootstrap()) {
                    is SessionError -> {
                        if (Logger.isEnabled(LogLevel.ERROR)) {
                            Logger.error(this, "Bootstrap shouldn't be null when Stripe is configured.", null)
                        }
                        StripeStatus.Unknown.failure()
                    }
                    is Success -> {
                        return Stripe(
                            context,
                            stripePublishableKey,
                            result.bootstrap.stripe.accountId
                        ).let {
                            ticketItem = it
                            it.success()
                        }
                    }
                }
            }
        }
    }

}
