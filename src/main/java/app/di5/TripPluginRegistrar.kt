/*
 * Registers a reducer for Singleton3 changes on the ride knot and turns each change into a route
 * effect chosen from the current ride state. The state is returned unchanged in every branch, and
 * only the attached route action differs. Registration runs through nested builders: the prime
 * block, then changes, then reduce.
 */
package app.di5

import app.display.RatingArgs
import app.model.RideMode
import app.model.RideState
import app.model.RouteEffect
import app.model.Scene
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

class TripPluginRegistrar : BookingFlow<RideState> {
    @Suppress("UNCHECKED_CAST")

    override fun install(knot: CompositeKnot<RideState>) {
        knot.registerPrime(::registerPrimeHandlers)
    }

    private fun registerPrimeHandlers(registry: DelegateBuilder<RideState, Any, Any>) {
        registry.changes(::registerChangeHandlers)
    }

    private fun registerChangeHandlers(builder: DelegateBuilder.ChangesBuilder<RideState, Any, Any>) {
        builder.reduce<Singleton3> { change ->
            reduceState(builder, this, change)
        }
    }

    private fun reduceState(
        builder: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
        state: RideState,
        change: Singleton3
    ): Effect<RideState, Any> {
        // An invalid purchase routes to the historical scene only in historical mode, and
        // otherwise carries no route.
        return when (state) {
            is RideState.InvalidPurchaseState -> {
                if (state.rideMode == RideMode.Historical) {
                    Effect.WithAction(state, RouteEffect(Scene.Historical))
                } else {
                    Effect.WithAction(state)
                }
            }
            is RideState.ActivePurchaseState -> {
                // The predicates are tried in order and the first match wins, so a settled ride
                // goes to rating even if it is also final. When none match, the action is null.
                Effect.WithAction(
                    state,
                    if (RatingPredicates.isSettled(state)) {
                        RouteEffect(Scene.Rating(RatingArgs(state.rideData.rideId, state.rideData.rideVersion)))
                    } else if (RideStatusPredicates.isActive(state)) {
                        RouteEffect(Scene.Active)
                    } else if (RideStatusPredicates.isHistoricalVisible(state)) {
                        RouteEffect(Scene.Historical)
                    } else if (RideStatusPredicates.isFinal(state)) {
                        RouteEffect(FinishedScene)
                    } else {
                        null
                    }
                )
            }
        }
    }
}
