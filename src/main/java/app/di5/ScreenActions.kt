package app.di5

import app.actions.ShareRideActionsHandler
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable

/**
 * The ride information of the ride screen (RideInfoPresenter): the text to share once loadRide
 * produced it, and whether the trip is in progress. Kotlin copy of ScreenActions.java, whose
 * close()/click streams no implementer has and no caller reads.
 */
interface ScreenActions : ShareRideActionsHandler {
    fun observeRideInformation(): Observable<TextRef>

    fun loadRide()

    fun observeTripInProgress(): Observable<Boolean>

    override val header: Observable<TextRef> get() = observeRideInformation()

    override val shareVisible: Observable<Boolean> get() = observeTripInProgress()

    override fun onShareClicked() = loadRide()
}
