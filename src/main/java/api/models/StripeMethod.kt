package api.models

/**
 * A payment method the configured Stripe provider collects.
 */
typealias StripeMethod = StripeMethodType
