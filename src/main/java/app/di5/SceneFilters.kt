package app.di5

import app.display.RideState.Booked.FutureTrip
import app.display.RideState.Booked.Ongoing.ArrivedAtPickup
import app.display.RideState.Booked.Ongoing.MovingToPickup
import app.display.RideState.Booked.Ongoing.StartingSoon
import app.model.RideState
import app.ride.view.RideItemContext
import io.reactivex.rxjava3.core.Observable

fun Observable<RideItemContext<RideState>>.filterSceneChanges(): Observable<Boolean> = this
    .map {
        val activeState = it.value as? RideState.ActivePurchaseState
        when (activeState?.rideStatus) {
            // The !! cannot fail, because a null state gives a null status, which falls to else.
            FutureTrip, StartingSoon, MovingToPickup, ArrivedAtPickup -> activeState!!.rideData.supportsUpdatingPassengers
            else -> false
        }
    }.distinctUntilChanged()
