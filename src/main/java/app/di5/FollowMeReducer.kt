package app.di5

import app.di5.FollowMeReducer.FollowAction
import app.model.RideState
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect

/**
 * Handles FollowMe and UnfollowMe for active purchases. Each handler writes a copy only when the
 * followMe flag actually changes.
 */
class FollowMeReducer : BookingFlow<RideState> {
    @Suppress("UNCHECKED_CAST")

    override fun install(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Any, Any> { registerFollowActions(this) }
    }

    private fun registerFollowActions(prime: DelegateBuilder<RideState, Any, Any>) {
        prime.changes { registerFollowHandlers(this) }
    }

    private fun registerFollowHandlers(changes: DelegateBuilder.ChangesBuilder<RideState, Any, Any>) {
        changes.reduce(FollowAction.FollowMe::class) { reduceFollowMe(changes, this, it) }
        changes.reduce(FollowAction.UnfollowMe::class) { reduceUnfollowMe(changes, this, it) }
    }

    // Only an active purchase can follow; any other state is passed through untouched.
    private fun reduceFollowMe(
        changes: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
        state: RideState,
        it: FollowAction.FollowMe
    ): Effect<RideState, Any> {
        if (state is RideState.ActivePurchaseState) {
            // When already following, the same state instance goes back through Effect.WithAction.
            // Non-purchase states go through Effect.WithAction(state, null) instead.
            if (!state.followMe) {
                return Effect.WithAction(state.copy(followMe = true))
            }
            return Effect.WithAction(state)
        }
        // Non-purchase states never reach the copy; the second argument is null.
        return Effect.WithAction(state, null)
    }

    /**
     * Mirror of reduceFollowMe: only active purchases are touched, and only a set flag is cleared.
     */
    private fun reduceUnfollowMe(
        changes: DelegateBuilder.ChangesBuilder<RideState, Any, Any>,
        state: RideState,
        it: FollowAction.UnfollowMe
    ): Effect<RideState, Any> {
        if (state is RideState.ActivePurchaseState) {
            if (state.followMe) {
                return Effect.WithAction(state.copy(followMe = false))
            }
            return Effect.WithAction(state)
        }
        return Effect.WithAction(state, null)
    }

    sealed class FollowAction {
        data object FollowMe : FollowAction()
        data object UnfollowMe : FollowAction()
    }
}
