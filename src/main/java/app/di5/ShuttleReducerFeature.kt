package app.di5

import app.model.RideState
import app.model.RouteEffect
import app.state.BookingFlow

internal class ShuttleReducerFeature : BookingFlow {
    override fun install(knot: t10.b_2) {
        knot.g { registerReducer(this) }
    }

    private fun registerReducer(registry: t10.s_2) {
        registry.b { registerChanges(this) }
    }

    private fun registerChanges(builder: t10.s_2.a_2) {
        builder.c(ShuttleAction.ShuttleClicked::class) {
            reduceShuttle(builder, this, it)
        }
    }

    /**
     * Only an active purchase yields a route effect, carrying its ride id. Any other state is
     * passed back unchanged, with null in place of an effect.
     */
    private fun reduceShuttle(
        builder: t10.s_2.a_2,
        state: RideState,
        action: ShuttleAction.ShuttleClicked
    ): t10.i_2 = when (state) {
        is RideState.ActivePurchaseState ->
            builder.b(
                state,
                RouteEffect(RouteRequest(state.rideData.rideId))
            )
        else -> t10.i_2.a_2(state, null)
    }

    sealed class ShuttleAction {
        data object ShuttleClicked : ShuttleAction()
    }
}
