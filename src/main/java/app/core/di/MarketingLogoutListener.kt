/*
 * Runs a stored callback on every logout, whatever the LogoutReason. setAction must be called
 * first, or onLogout throws.
 */
package app.core.di

import listeners.LogoutHandler
import listeners.LogoutReason

class MarketingLogoutListener(): LogoutHandler {
    private lateinit var action: () -> Unit
    fun setAction(block: () -> Unit) {
        this.action = block
    }

    override fun onLogout(logoutCause: LogoutReason) {
        action.invoke()
    }
}
