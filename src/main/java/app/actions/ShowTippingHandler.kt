package app.actions

import io.reactivex.rxjava3.core.Observable

/**
 * The tipping of the ride screen: whether to show it, and that it was shown.
 * app.di5.ProgressActions (FollowStateStore) is one.
 */
interface ShowTippingHandler {
    val showTipping: Observable<Boolean>

    fun onTippingShown()
}
