package app.di5

import app.model.RideState

/**
 * Whether a purchase is ready to be rated (see [isSettled]).
 */
internal object RatingPredicates {
    fun isSettled(state: RideState.ActivePurchaseState): Boolean = state.isSettled()
}
