package api.models

/**
 * A payment method the configured SelvaTec provider collects.
 */
typealias ProviderMethod = SelvaTecMethodType
