package api

/**
 * Gives the access token of the logged-in user, null when nobody is logged in.
 */
interface TokenProvider {
    fun getAccessToken(): String?
}
