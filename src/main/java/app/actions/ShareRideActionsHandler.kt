package app.actions

import app.text.TextRef
import io.reactivex.rxjava3.core.Observable

/**
 * The sharing of the ride screen (RideViewModel forwards it): the text to share, whether sharing
 * shows, and the click that asks for the text. app.di5.ScreenActions (RideInfoPresenter) is one.
 */
interface ShareRideActionsHandler {
    val header: Observable<TextRef>

    val shareVisible: Observable<Boolean>

    fun onShareClicked()
}
