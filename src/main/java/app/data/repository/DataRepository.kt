package app.data.repository

import api.models.Ride
import io.reactivex.rxjava3.core.Observable

/**
 * Observes a ride by its id; RideObserverRegistry implements it.
 */
interface DataRepository {
    fun observe(rideId: String): Observable<Ride>
}
