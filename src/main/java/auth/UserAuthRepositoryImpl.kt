/*
 * Keeps the current session in memory, seeded from the TokenStore when the object is built, and
 * writes each change to the store before emitting it. getSession replays the current value to new
 * subscribers and drops consecutive equal values.
 */
package auth

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import optional.orNull
import optional.toOptional
import java.util.Optional

internal class UserAuthRepositoryImpl(private val persistence: TokenStore) : AuthSession {

    /**
     * Created with a default, and only onNext is ever called on it, so value is never null and the
     * checkNotNull in getToken holds.
     */
    private val userAuthSubject = BehaviorSubject.createDefault(persistence.getToken().toOptional())
    private val userAuthChanges = userAuthSubject
        .distinctUntilChanged()

    override fun getSession(): Observable<Optional<UserAuth>> {
        return userAuthChanges
    }

    override fun getToken(): UserAuth? {
        return checkNotNull(userAuthSubject.value).orNull()
    }

    override fun setToken(userAuth: UserAuth) {
        // Persist first, so the store already holds the new session by the time subscribers are
        // notified.
        persistence.setToken(userAuth)

        userAuthSubject.onNext(Optional.of(userAuth))
    }

    override fun clear() {
        persistence.setToken(null)

        userAuthSubject.onNext(Optional.empty())
    }

    override fun getAccessToken(): String? {
        return getToken()?.accessToken
    }
}
