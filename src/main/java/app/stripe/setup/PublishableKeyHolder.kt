/*
 * Wraps a Stripe publishable key string in one read-only property.
 */
package app.stripe.setup

internal class PublishableKeyHolder(val stripePublishableKey: String)
