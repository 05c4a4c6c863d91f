/*
 * Relays each onLogout reason through a PublishSubject that getSession exposes as an Observable.
 * Subscribers get only the logouts that happen after they subscribe; earlier ones are not
 * replayed.
 */
package auth

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import listeners.LogoutHandler
import listeners.LogoutReason

class LogoutCauseRelay : LogoutHandler, SessionHolder {
    private val causeSubject = PublishSubject.create<LogoutReason>()
    private val causes: Observable<LogoutReason> = causeSubject

    override fun getSession(): Observable<LogoutReason> {
        return causes
    }

    override fun onLogout(logoutCause: LogoutReason) {
        causeSubject.onNext(logoutCause)
    }
}
