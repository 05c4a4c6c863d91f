package app.services

/**
 * Told about each refreshed push token.
 */
interface TokenCallback {
    fun onTokenRefresh(token: String)

    /** The name the consent manager hands a new token on under. */
    fun handle(token: String) = onTokenRefresh(token)
}
