/*
 * Installs a reducer that answers a RefreshRoute action with a route effect chosen from the
 * current ride state. The state is passed back unchanged in every branch.
 */
package app.di5

import app.display.RatingArgs
import app.model.RideState
import app.model.RouteEffect
import app.model.Scene
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

internal class RideStatusFeature : BookingFlow<RideState> {
  @Suppress("UNCHECKED_CAST")

  override fun install(knot: CompositeKnot<RideState>) {
    knot.registerPrime<Any, Any> { registerPrime() }
  }
}

private fun DelegateBuilder<RideState, Any, Any>.registerPrime() {
  changes {
    registerChanges()
  }
}

private fun DelegateBuilder.ChangesBuilder<RideState, Any, Any>.registerChanges() {
  reduce(RefreshRoute::class) {
    val reducerState = this
    when (reducerState) {
        is RideState.ActivePurchaseState -> {
        when {
            // Settled is tested before active-ride, so a state matching both routes to rating,
            // carrying the ride id and version. A state that is not an active purchase gets a null
            // action.
            reducerState.isSettled() -> Effect.WithAction(reducerState, RouteEffect(Scene.Rating(RatingArgs(reducerState.rideData.rideId, reducerState.rideData.rideVersion))))
            reducerState.isActiveRide() -> Effect.WithAction(reducerState, RouteEffect(Scene.Active))
            else -> Effect.WithAction(reducerState, RouteEffect(Scene.Idle))
        }
    }
        else -> Effect.WithAction(reducerState, null)
    }
  }
}
