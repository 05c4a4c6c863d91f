package app.stripe.setup

import android.content.Context
import app.bootstrap.SessionRepository

/**
 * Factory for creating StripeAction instances.
 */
internal class StripeActionFactory {

    /**
     * Creates a StripeAction.
     *
     * @param context The context.
     * @param bootstrapRepo The bootstrap repository.
     * @param stripePublishableKey The publishable key.
     *
     * @return The StripeAction.
     */
    fun createStripeAction(
        context: Context,
        bootstrapRepo: SessionRepository,
        stripePublishableKey: String
    ): StripeAction = StripeInitializer(
        context,
        stripePublishableKey,
        bootstrapRepo
    )

}
