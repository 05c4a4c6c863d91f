package app.di5

import app.display.RatingArgs
import app.model.RideState
import app.model.RouteEffect
import app.model.Scene
import app.state.BookingFlow
import t10.b_2
import t10.i_2
import t10.s_2

internal class RideStatusFeature : BookingFlow {
  override fun install(knot: b_2) {
    knot.g { registerPrime() }
  }
}

private fun s_2.registerPrime() {
  b {
    registerChanges()
  }
}

private fun s_2.a_2.registerChanges() {
  c(RefreshRoute::class) {
    val reducerState = this
    when (reducerState) {
        is RideState.ActivePurchaseState -> {
        // isSettled is tested before isActiveRide so a rateable unrated completion goes to the
        // rating scene, keyed by ride id and version; other purchase states fall to Idle.
        when {
            reducerState.isSettled() -> b(reducerState, RouteEffect(Scene.Rating(RatingArgs(reducerState.rideData.rideId, reducerState.rideData.rideVersion))))
            reducerState.isActiveRide() -> b(reducerState, RouteEffect(Scene.Active))
            else -> b(reducerState, RouteEffect(Scene.Idle))
        }
    }
        else -> i_2.a_2(reducerState, null)
    }
  }
}
