package app.di5

import app.model.RideState
import app.model.RouteEffect
import app.model.Scene
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

class TicketPurchaseModule : BookingFlow<RideState> {

    @Suppress("UNCHECKED_CAST")



    override fun register(knot: CompositeKnot<RideState>) {
        // Registration nests from knot to prime to the change reducers below.
        knot.registerPrime(::registerPrime)
    }

    private fun registerPrime(prime: DelegateBuilder<RideState, Any, Any>) {
        prime.changes(::registerChanges)
    }

    private fun registerChanges(changes: DelegateBuilder.ChangesBuilder<RideState, Any, Any>) {
        with(changes) {
            // Only EditPassengers is bound here, keyed by its class.
            changes.reduce(RideEditAction.EditPassengers::class) { action: RideEditAction.EditPassengers ->
                reduce(changes, this, action)
            }
        }
    }

    // Only an active purchase opens the details scene; any other state is kept without an action.
    private fun reduce(
        changes: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
        state: RideState,
        action: RideEditAction.EditPassengers
    ): Effect<RideState, Any> {
        return if (state is RideState.ActivePurchaseState) {
            // The state is returned unchanged; only the details route is added, with the
            // purchase's passengers, constraints and ride id.
            Effect.WithAction(
                state,
                RouteEffect(
                    Scene.Details(
                        passengers = state.rideData.passengers,
                        constraints = state.rideData.bookingConstraints,
                        rideId = state.rideData.rideId,
                    )
                )
            )
        } else {
            Effect.WithAction(state, null)
        }
    }
}
