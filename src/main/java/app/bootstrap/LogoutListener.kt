/*
 * Forwards every logout to the callback stored by setAction. setAction must run before any logout
 * arrives, because reading the unset lateinit action throws.
 */
package app.bootstrap

import listeners.LogoutHandler
import listeners.LogoutReason

class LogoutListener : LogoutHandler {

    private lateinit var action: () -> Unit

    override fun onLogout(logoutCause: LogoutReason) {
        action.invoke()
    }

    fun setAction(block: () -> Unit) {
        this.action = block
    }
}
