package app.data.repository

import api.models.Ride
import io.reactivex.rxjava3.core.Observable

/**
 * Observes one ride by id; RideObserverRegistry implements it with one shared session per ride.
 */
interface DataRepository {
    fun observe(rideId: String): Observable<Ride>

    /** The name the booking's ride update feature calls it by. */
    fun observeRide(rideId: String): Observable<Ride> = observe(rideId)
}
