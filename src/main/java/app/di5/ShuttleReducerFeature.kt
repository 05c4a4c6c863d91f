/*
 * Installs a reducer into a composite knot to handle shuttle clicks. install registers the prime,
 * which registers changes, which binds ShuttleClicked to reduceShuttle. For an active purchase,
 * the state is kept and a route effect for that ride id is emitted. Any other state is kept with a
 * null action.
 */
package app.di5

import app.model.RideState
import app.model.RouteEffect
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

internal class ShuttleReducerFeature : BookingFlow<RideState> {
    @Suppress("UNCHECKED_CAST")

    override fun install(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Any, Any> { registerReducer(this) }
    }

    private fun registerReducer(registry: DelegateBuilder<RideState, Any, Any>) {
        registry.changes { registerChanges(this) }
    }

    private fun registerChanges(builder: DelegateBuilder.ChangesBuilder<RideState, Any, Any>) {
        builder.reduce(ShuttleAction.ShuttleClicked::class) {
            reduceShuttle(builder, this, it)
        }
    }

    private fun reduceShuttle(
        builder: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
        state: RideState,
        action: ShuttleAction.ShuttleClicked
    ): Effect<RideState, Any> = when (state) {
        is RideState.ActivePurchaseState ->
            Effect.WithAction(
                state,
                RouteEffect(RouteRequest(state.rideData.rideId))
            )
        else -> Effect.WithAction(state, null)
    }

    /**
     * ShuttleClicked is a singleton, so reduce matches it by its class.
     */
    sealed class ShuttleAction {
        data object ShuttleClicked : ShuttleAction()
    }
}
