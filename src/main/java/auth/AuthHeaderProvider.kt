package auth

/**
 * The value of the Authorization header for requests made on the user's behalf.
 */
interface AuthHeaderProvider {
    fun authorizationHeader(): String
}
