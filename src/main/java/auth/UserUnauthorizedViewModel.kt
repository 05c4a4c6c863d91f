/*
 * Turns logout reasons from the SessionHolder into Unit events. getUserState fires on every
 * logout, while getSessionState fires only for LogoutReason.BACKEND.
 */
package auth

import io.reactivex.rxjava3.core.Observable
import listeners.LogoutReason

class UserUnauthorizedViewModel(loginScreenTrigger: SessionHolder) : AuthViewModel() {

    private val logoutEvents = loginScreenTrigger.getSession().map { Unit }
    private val backendLogoutEvents = loginScreenTrigger.getSession().filter { it == LogoutReason.BACKEND }.map { Unit }

    override fun getSessionState(): Observable<Unit> {
        return backendLogoutEvents
    }

    override fun getUserState(): Observable<Unit> {
        return logoutEvents
    }
}
