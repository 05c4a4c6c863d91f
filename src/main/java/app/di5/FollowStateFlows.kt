package app.di5

import app.ride.model.RideState
import f30.o_2
import k30.e_2

/**
 * An invalid purchase counts as followed, so it always yields false here.
 */
fun o_2<RideState>.distinctNotFollowed(): o_2<Boolean> =
    Q { state ->
        when (state) {
            is RideState.InvalidPurchaseState -> false
            is RideState.ActivePurchaseState -> !state.followMe
        }
    }.q()

fun e_2<in FollowMeReducer.FollowAction>.sendUnfollowMe() {
    accept(FollowMeReducer.FollowAction.UnfollowMe)
}

fun e_2<in FollowMeReducer.FollowAction>.sendFollowMe() {
    accept(FollowMeReducer.FollowAction.FollowMe)
}
