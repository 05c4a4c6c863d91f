package app.network2

/**
 * The values sent as the X-Api-Version, X-Client-* and X-Debug-Identifier headers of every request.
 */
data class ClientHeader(
    val apiVersion: String,
    val clientIdentifier: String,
    val clientVersion: String,
    val clientSecret: String,
    val debugIdentifier: String,
)
