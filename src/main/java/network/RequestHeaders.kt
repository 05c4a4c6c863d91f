package network

/**
 * The values of the client headers sent with every request: X-Api-Version, X-Client-Identifier,
 * X-Client-Version, X-Client-Secret, Accept-Language (channelId, a language tag) and
 * X-Debug-Identifier (requestId).
 */
data class RequestHeaders(
    val version: String,
    val clientId: String,
    val clientVersion: String,
    val clientSecret: String,
    val channelId: String,
    val requestId: String,
)
