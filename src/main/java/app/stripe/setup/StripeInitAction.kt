package app.stripe.setup

import app.result.Result

/**
 * Configures Stripe's PaymentConfiguration once the bootstrap is known.
 */
interface StripeInitAction {
    suspend fun initialize(): Result<Unit, StripeStatus>

    suspend fun initialise(): Result<Unit, StripeStatus> = initialize()
}
