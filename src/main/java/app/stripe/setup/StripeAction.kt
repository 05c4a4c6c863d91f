package app.stripe.setup

import app.result.Result
import com.stripe.android.Stripe

/**
 * Gives the Stripe client, creating it on first use.
 */
interface StripeAction {
    suspend fun initialize(): Result<Stripe, StripeStatus>
}
