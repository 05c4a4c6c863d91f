package auth

/**
 * Gives the value of the Authorization header of authenticated requests.
 */
fun interface AuthHeaderProvider {
    fun authorizationHeader(): String
}
