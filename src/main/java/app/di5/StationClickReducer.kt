/*
 * Handles station clicks in a Knot state machine. `install` registers a reducer for
 * `StationClicked` that never changes the state. For an active purchase, the reducer searches the
 * solution's leg endpoints for the clicked station id. When the station is found and has trip
 * details, it emits a RouteEffect that navigates to those details.
 */
package app.di5

import app.display.toTripDetails
import app.model.RideState
import app.model.RouteEffect
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

class StationClickReducer : BookingFlow<RideState> {

     private fun reduceState(
        defaultActionBuilder: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
        state: RideState,
        action: StationAction.StationClicked
    ): Effect<RideState, Any> {
        return when (state) {
            is RideState.ActivePurchaseState -> {
                // Endpoints are listed per leg as origin, then destination, and the first match
                // wins. For example, a station that ends leg 1 and starts leg 2 resolves to leg
                // 1's destination and its time. A null solution, no legs or no match all give
                // null.
                val routeLocation = state.rideData.solution?.legs?.flatMap {
                    listOf(it.origin, it.destination)
                }?.firstOrNull {
                    it.id == action.stationId
                }
                val routeTripDetails = routeLocation?.tripDetails?.let {
                    // `checkSchedulers` is set so the receiving side also evaluates whether the
                    // schedule is recent.
                    RouteEffect(NavigateToStationDetailsSignal(it.toTripDetails(), routeLocation.time, checkSchedulers = true))
                }
                // With no match or no trip details the action is null, so the click only returns
                // the same state.
                Effect.WithAction(state, routeTripDetails)
            }
            else -> Effect.WithAction(state, null)
        }
    }

    sealed class StationAction {
        data class StationClicked(val stationId: String) : StationAction()
    }

    override fun install(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Any, Any> { registerReducer(this) }
    }

    private fun registerReducer(registry: DelegateBuilder<RideState, Any, Any>) = registry.changes {
        bindStationChanges(this)
    }

    private fun bindStationChanges(actionRegistry: DelegateBuilder.ChangesBuilder<RideState, Any, Any>) {
        actionRegistry.reduce<StationAction.StationClicked> { action ->
            reduceState(actionRegistry, this, action)
        }
    }
}
