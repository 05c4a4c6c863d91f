package listeners

class LogoutListenerBroadcaster(
    private val listeners: Set<LogoutListener.LogoutHandler>
) : LogoutListener {

    /**
     * Every handler receives the same cause, in the set's iteration order.
     */
    override fun notifyLogout(logoutCause: LogoutCause) {
        listeners.forEach { it.onLogout(logoutCause) }
    }
}
