/*
 * Passes one logout cause unchanged to onLogout on every handler in the set, in its iteration
 * order.
 */
package listeners

class LogoutListenerBroadcaster(
    private val listeners: Set<LogoutHandler>
) : LogoutNotifier {

    override fun notifyLogout(logoutCause: LogoutReason) {
        listeners.forEach { it.onLogout(logoutCause) }
    }
}
