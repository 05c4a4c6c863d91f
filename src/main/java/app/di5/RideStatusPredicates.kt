/*
 * Predicates that the route reducer uses to pick a scene for an active purchase, plus a helper
 * that sends the RefreshRoute action handled by that reducer.
 */
package app.di5

import app.display.RideStatus
import app.model.RideMode
import app.model.RideState.ActivePurchaseState
import io.reactivex.rxjava3.functions.Consumer

internal fun ActivePurchaseState.isActiveRide(): Boolean {
  val rideStatus = this.rideStatus
  return rideMode == RideMode.Active &&
    (rideStatus is RideStatus.TripState.FutureTrip || rideStatus is RideStatus.TripState.TripCompletion)
}

internal fun ActivePurchaseState.isSettled(): Boolean {
  val rideStatus = this.rideStatus
  return rideMode == RideMode.Active &&
    rideStatus is RideStatus.TripState.TripCompletion.Unrated &&
    rideStatus.isRateable
}

internal fun Consumer<Any>.emitRefresh() {
    accept(RefreshRoute)
}
