package app.di5

import app.actions.ShowTippingHandler
import io.reactivex.rxjava3.core.Observable

/**
 * The tipping of the ride screen (FollowStateStore): whether the ride can still be tipped, and
 * marking it done. Kotlin copy of ProgressActions.java, whose dismiss()/observeProgress() no
 * implementer has and no caller reads.
 */
interface ProgressActions : ShowTippingHandler {
    val state: Observable<Boolean>

    fun markHistorical()

    override val showTipping: Observable<Boolean> get() = state

    override fun onTippingShown() = markHistorical()
}
