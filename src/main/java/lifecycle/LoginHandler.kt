package lifecycle

/**
 * Told when a user has logged in.
 */
interface LoginHandler {
    fun onLogin()
}
