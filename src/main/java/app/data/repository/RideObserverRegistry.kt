/*
 * Keeps at most one RideObserverSession per ride id in a concurrent map, so callers observing the
 * same ride share that session's subscription and cached ride. A session removes its own entry
 * through its disposal callback once its last observer leaves.
 */
package app.data.repository

import api.models.Ride
import network.RideService
import app.firebase.ChangeDetector
import auth.AuthSession
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap

class RideObserverRegistry(
    private val rideService: RideService,
    private val userAuthRepository: AuthSession,
    private val changeDetector: ChangeDetector) : DataRepository {

    private val observers = ConcurrentHashMap<String, RideObserverSession>()

    override fun observe(rideId: String): Observable<Ride> {
        val session = observers[rideId].let { existing ->
            if (existing != null) existing
            else {
                val created = RideObserverSession(
                    rideService,
                    userAuthRepository,
                    changeDetector,
                    rideId
                ) {
                    observers.remove(rideId)
                }
                // If another thread stored a session for this id first, putIfAbsent returns that
                // one and the freshly built session is dropped without ever being observed.
                observers.putIfAbsent(rideId, created) ?: created
            }
        }
        return session.observe()
    }
}
