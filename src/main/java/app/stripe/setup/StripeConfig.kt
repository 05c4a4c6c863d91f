/*
 * Exposes the publishable key through a process-wide holder.
 */
package app.stripe.setup

/**
 * Stripe configuration.
 */
internal interface StripeConfig {

    /**
     * Stripe publishable key.
     */
    val publishableKey: String

    companion object {

        /**
         * get() throws UninitializedPropertyAccessException until instance is assigned.
         */
        lateinit var instance: StripeConfig

        fun get(): StripeConfig = instance

    }

}
