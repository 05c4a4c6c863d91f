package app.di5

import app.model.PurchaseEffect
import app.model.RideState
import app.model.RideState.ActivePurchaseState
import app.model.RouteEffect
import app.model.Scene
import app.state.BookingFlow
import t10.b_2
import t10.s_2

class PurchaseFeatureModule : BookingFlow {
    override fun install(knot: b_2) {
        knot.registerPrime { registerPrimeActions(this) }
    }

    private fun registerPrimeActions(
        reg: s_2,
    ) = reg.changes { registerChangeActions(this) }

    private fun registerChangeActions(
        action: s_2.a_2,
    ) = Unit
        .also { action.reduce<TicketDataRequested> { reduceState(action, this, it) } }

    /**
     * The TicketDataRequested payload is ignored, and rs is passed on as given together with the
     * effect.
     */
    private fun reduceState(
        action: s_2.a_2,
        rs: RideState,
        @Suppress("UNUSED_PARAMETER")
        s: TicketDataRequested,
    ) = action.b(rs, buildNavigationEffect(rs))

    /**
     * A route is emitted only for ActivePurchaseState with non-null ticketData; otherwise the
     * effect is null.
     */
    private fun buildNavigationEffect(rs: RideState): PurchaseEffect? = when (rs) {
        is ActivePurchaseState -> when (val ticketId = rs.rideData.ticketData) {
            null -> null
            else -> RouteEffect(Scene.TicketData(ticketId))
        }
        else                   -> null
    }
}
