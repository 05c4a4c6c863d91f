package app.di5

import app.di5.FollowMeReducer.FollowAction
import app.ride.model.RideState
import app.state.BookingFlow
import t10.b_2
import t10.i_2
import t10.s_2

/**
 * Handles FollowMe and UnfollowMe for active purchases. Each handler writes a copy only when the
 * followMe flag actually changes.
 */
class FollowMeReducer : BookingFlow {
    override fun install(knot: b_2) {
        knot.g { registerFollowActions(this) }
    }

    private fun registerFollowActions(prime: s_2) {
        prime.b { registerFollowHandlers(this) }
    }

    private fun registerFollowHandlers(changes: s_2.a_2) {
        changes.c(FollowAction.FollowMe::class) { reduceFollowMe(changes, this, it) }
        changes.c(FollowAction.UnfollowMe::class) { reduceUnfollowMe(changes, this, it) }
    }

    // Only an active purchase can follow; any other state is passed through untouched.
    private fun reduceFollowMe(
        changes: s_2.a_2,
        state: RideState,
        it: FollowAction.FollowMe
    ): i_2 {
        if (state is RideState.ActivePurchaseState) {
            // When already following, the same state instance goes back through changes.a.
            // Non-purchase states go through i_2.a_2 instead.
            if (!state.followMe) {
                return changes.a(state.copy(followMe = true))
            }
            return changes.a(state)
        }
        // Non-purchase states never reach changes.a; the second argument is null.
        return i_2.a_2(state, null)
    }

    /**
     * Mirror of reduceFollowMe: only active purchases are touched, and only a set flag is cleared.
     */
    private fun reduceUnfollowMe(
        changes: s_2.a_2,
        state: RideState,
        it: FollowAction.UnfollowMe
    ): i_2 {
        if (state is RideState.ActivePurchaseState) {
            if (state.followMe) {
                return changes.a(state.copy(followMe = false))
            }
            return changes.a(state)
        }
        return i_2.a_2(state, null)
    }

    sealed class FollowAction {
        data object FollowMe : FollowAction()
        data object UnfollowMe : FollowAction()
    }
}
