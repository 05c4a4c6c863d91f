package app.di5

import app.display.toTripDetails
import app.model.RideState
import app.model.RouteEffect
import app.state.BookingFlow
import t10.b_2
import t10.i_2
import t10.s_2

class StationClickReducer : BookingFlow {

     private fun reduceState(
        defaultActionBuilder: s_2.a_2,
        state: RideState,
        action: StationAction.StationClicked
    ): i_2 {
        return when (state) {
            is RideState.ActivePurchaseState -> {
                // Both endpoints of every leg are searched in order (origin1, destination1,
                // origin2, …), so a station shared by consecutive legs matches the earlier leg's
                // destination. A null solution or legs, or no match, gives null.
                val routeLocation = state.rideData.solution?.legs?.flatMap {
                    listOf(it.origin, it.destination)
                }?.firstOrNull {
                    it.id == action.stationId
                }
                // Without trip details no effect is built, and a null effect is passed to the
                // builder.
                val routeTripDetails = routeLocation?.tripDetails?.let {
                    RouteEffect(NavigateToStationDetailsSignal(it.toTripDetails(), routeLocation.time, checkSchedulers = true))
                }
                defaultActionBuilder.b(state, routeTripDetails)
            }
            else -> i_2.a_2(state, null)
        }
    }

    sealed class StationAction {
        data class StationClicked(val stationId: String) : StationAction()
    }

    override fun install(knot: b_2) {
        knot.registerPrime { registerReducer(this) }
    }

    private fun registerReducer(registry: s_2) = registry.changes {
        bindStationChanges(this)
    }

    private fun bindStationChanges(actionRegistry: s_2.a_2) {
        actionRegistry.reduce<StationAction.StationClicked> { action ->
            reduceState(actionRegistry, this, action)
        }
    }
}
