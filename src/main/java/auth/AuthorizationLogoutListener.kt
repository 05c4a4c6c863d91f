/*
 * On every logout, whatever its reason, clears the stored session in the given AuthSession.
 */
package auth

import listeners.LogoutHandler
import listeners.LogoutReason

internal class AuthorizationLogoutListener(private val userAuthRepository: AuthSession) : LogoutHandler {
    override fun onLogout(logoutCause: LogoutReason) {
        userAuthRepository.clear()
    }
}
