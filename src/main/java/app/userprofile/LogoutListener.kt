/*
 * Forwards every logout callback to one stored action, ignoring the reason; the action must be set
 * before any logout arrives.
 */
package app.userprofile

import listeners.LogoutHandler
import listeners.LogoutReason

class LogoutListener : LogoutHandler {
    private lateinit var action: () -> Unit

    fun setLogoutAction(block: () -> Unit) {
        action = block
    }

    override fun onLogout(logoutCause: LogoutReason) {
        action()
    }
}
