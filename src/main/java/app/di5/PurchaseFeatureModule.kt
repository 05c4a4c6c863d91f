/*
 * Pairs the ride state with an optional navigation effect each time a TicketDataRequested change
 * arrives on a composite knot. install registers a prime that opens a changes block, which adds
 * this single reducer. reduceState returns the state unchanged together with whatever
 * buildNavigationEffect derives from it. Only the change's type matters, not its contents.
 */
package app.di5

import app.model.PurchaseEffect
import app.model.RideState
import app.model.RideState.ActivePurchaseState
import app.model.RouteEffect
import app.model.Scene
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

class PurchaseFeatureModule : BookingFlow<RideState> {
    @Suppress("UNCHECKED_CAST")

    override fun install(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Any, Any> { registerPrimeActions(this) }
    }

    private fun registerPrimeActions(
        reg: DelegateBuilder<RideState, Any, Any>,
    ) = reg.changes { registerChangeActions(this) }

    private fun registerChangeActions(
        action: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
    ) = Unit
        .also { action.reduce<TicketDataRequested> { reduceState(action, this, it) } }

    /**
     * The state itself is never modified here; only the effect part of the result varies with the
     * state.
     */
    private fun reduceState(
        action: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
        rs: RideState,
        @Suppress("UNUSED_PARAMETER")
        s: TicketDataRequested,
    ) = Effect.WithAction<RideState, Any>(rs, buildNavigationEffect(rs))

    /**
     * Navigation needs an active purchase with ticket data; any other state type gives no effect.
     */
    private fun buildNavigationEffect(rs: RideState): PurchaseEffect? = when (rs) {
        is ActivePurchaseState -> when (val ticketId = rs.rideData.ticketData) {
            // Missing ticket data yields a null effect, so the reducer emits no navigation.
            null -> null
            else -> RouteEffect(Scene.TicketData(ticketId))
        }
        else                   -> null
    }
}
