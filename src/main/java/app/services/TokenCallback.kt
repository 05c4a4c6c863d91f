package app.services

/**
 * Told about each refreshed push token.
 */
interface TokenCallback {
    fun onTokenRefresh(token: String)
}
