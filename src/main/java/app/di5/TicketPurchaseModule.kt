package app.di5

import app.model.RideState
import app.model.RouteEffect
import app.model.Scene
import app.state.BookingFlow
import t10.b_2
import t10.i_2
import t10.s_2

class TicketPurchaseModule : BookingFlow {

    override fun register(knot: b_2) {
        // Registration nests from knot to prime to the change reducers below.
        knot.g(::registerPrime)
    }

    private fun registerPrime(prime: s_2) {
        prime.b(::registerChanges)
    }

    private fun registerChanges(changes: s_2.a_2) {
        with(changes) {
            // Only EditPassengers is bound here, keyed by its class.
            changes.c(RideEditAction.EditPassengers::class) { state: RideState, action: RideEditAction.EditPassengers ->
                reduce(changes, state, action)
            }
        }
    }

    // Only an active purchase opens the details scene; any other state is kept without an action.
    private fun reduce(
        changes: s_2.a_2,
        state: RideState,
        action: RideEditAction.EditPassengers
    ): i_2 {
        return if (state is RideState.ActivePurchaseState) {
            // The state is returned unchanged; only the details route is added, with the
            // purchase's token, fingerprint and routes.
            changes.b(
                state,
                RouteEffect(
                    Scene.Details(
                        rideToken = state.rideData.rideToken,
                        requestFingerprint = state.rideData.requestFingerprint,
                        initialSuggestRoutes = state.rideData.initialSuggestRoutes,
                    )
                )
            )
        } else {
            i_2.a_2(state, null)
        }
    }
}
