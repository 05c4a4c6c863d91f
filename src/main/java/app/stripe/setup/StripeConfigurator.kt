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
import com.stripe.android.PaymentConfiguration

/**
 * Configures Stripe.
 */
internal class StripeConfigurator(
    private val context: Context,
    private val stripePublishableKey: String,
    private val bootstrapRepository: SessionRepository
) : StripeInitAction {

    @Volatile
    private var isInitialized = false
    private val mutex = Mutex()

    override suspend fun initialize(): Result<Unit, StripeStatus> {
        // The mutex is held across the fetch, so concurrent callers wait, and
        // PaymentConfiguration.init runs at most once per instance after a success.
        return mutex.withLock {
            if (isInitialized.not()) {
                when (val result = bootstrapRepository.fetchBootstrap()) {
                    is SessionError -> {
                        if (Logger.isEnabled(LogLevel.ERROR)) {
                            Logger.error(this, "Bootstrap shouldn't be null when Stripe is configured.", null)
                        }
                        StripeStatus.Unknown.failure()
                    }
                    is Success -> {
                        PaymentConfiguration.init(context, stripePublishableKey, result.bootstrap.stripe.accountId)
                        // This is set only after PaymentConfiguration.init returns. A throw or a
                        // SessionError leaves it false, so the next call retries.
                        isInitialized = true
                        Unit.success()
                    }
                }
            } else {
                Unit.success()
            }
        }
    }

}
