package api.models

/**
 * The provider of a stored payment method has the same values as the method type.
 */
typealias PaymentProvider = PaymentMethod
