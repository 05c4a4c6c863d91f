package api.models

/**
 * The payment service provider the operator uses.
 */
typealias ProviderType = PaymentProviderInfo.ProviderType
