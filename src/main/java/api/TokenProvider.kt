package api

/**
 * Gives the access token of the logged-in user, or null when nobody is logged in.
 */
interface TokenProvider {
    fun getAccessToken(): String?
}
