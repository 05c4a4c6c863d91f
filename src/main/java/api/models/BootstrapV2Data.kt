package api.models

/**
 * Kotlin callers name the bootstrap BootstrapV2Data, Java callers BootstrapV2Payload.
 */
typealias BootstrapV2Data = BootstrapV2Payload
