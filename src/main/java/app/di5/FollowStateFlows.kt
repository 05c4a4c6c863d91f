/*
 * Derives a not-followed flag from ride states and sends follow actions to a consumer.
 */
package app.di5

import app.model.RideState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Invalid purchases map to false, and only changes are emitted, so true, true, false yields true,
 * false.
 */
fun Observable<RideState>.distinctNotFollowed(): Observable<Boolean> =
    map { state ->
        when (state) {
            is RideState.InvalidPurchaseState -> false
            is RideState.ActivePurchaseState -> !state.followMe
        }
    }.distinctUntilChanged()

fun Consumer<in FollowMeReducer.FollowAction>.sendUnfollowMe() {
    accept(FollowMeReducer.FollowAction.UnfollowMe)
}

fun Consumer<in FollowMeReducer.FollowAction>.sendFollowMe() {
    accept(FollowMeReducer.FollowAction.FollowMe)
}
