package listeners

/**
 * Told when the user has been logged out.
 */
interface LogoutHandler {
    fun onLogout(logoutCause: LogoutReason)
}
