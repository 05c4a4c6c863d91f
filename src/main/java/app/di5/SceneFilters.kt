/*
 * Maps each ride item context to whether passengers can be updated, emitting only when that answer
 * changes.
 */
package app.di5

import app.display.RideStatus.TripState.FutureTrip
import app.display.RideStatus.TripState.TripProgress.ArrivedAtPickup
import app.display.RideStatus.TripState.TripProgress.MovingToPickup
import app.display.RideStatus.TripState.TripProgress.StartingSoon
import app.model.RideState
import app.ride.view.RideItemContext
import io.reactivex.rxjava3.core.Observable

fun Observable<RideItemContext>.filterSceneChanges(): Observable<Boolean> = this
    .map {
        val activeState = it.value as? RideState.ActivePurchaseState
        when (activeState?.rideStatus) {
            // activeState is non-null here because a null state yields a null status, which falls
            // through to else.
            FutureTrip, StartingSoon, MovingToPickup, ArrivedAtPickup -> activeState!!.rideData.supportsUpdatingPassengers
            else -> false
        }
    }.distinctUntilChanged()
