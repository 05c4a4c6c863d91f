package app.user

/**
 * Logs the user out; LogoutAction is the implementation.
 */
fun interface LogoutUserAction {
    operator fun invoke()
}
