package listeners

/**
 * Passes a logout on to every [LogoutHandler].
 */
interface LogoutNotifier {
    fun notifyLogout(logoutCause: LogoutReason)
}
