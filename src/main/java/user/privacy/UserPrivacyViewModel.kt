/*
 * Declares the privacy screen's streams and switch setters as abstract members, and exposes them
 * again under screen-level names that only forward to them. The disposables container is open to
 * subclasses and is cleared in onCleared.
 */
package user.privacy

import androidx.lifecycle.ViewModel
import app.dialog.DialogData
import app.dialog.SwitchState
import app.text.TextRef
import consent.Event
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Optional

/**
 * The privacy settings view model: [UserPrivacyViewModelImpl] implements the observe/set members,
 * [PrivacyFragment] reads them under the names below them.
 */
abstract class UserPrivacyViewModel : ViewModel() {

    /** Cleared with the view model. */
    protected val disposables = CompositeDisposable()

    abstract fun observeEventA(): Observable<Unit>

    abstract fun observeIntentB(): Observable<DialogData>

    abstract fun observeFlagOne(): Observable<Boolean>

    abstract fun observeFlagTwo(): Observable<Boolean>

    abstract fun observeFirstC(): Single<Optional<String>>

    /**
     * The three switch streams carry an Optional, so an empty value means no switch state to show.
     */
    abstract fun observeOptionalE(): Observable<Optional<SwitchState>>

    abstract fun observeOptionalF(): Observable<Optional<SwitchState>>

    abstract fun observeOptionalH(): Observable<Optional<SwitchState>>

    abstract fun observeHasContent(): Observable<Boolean>

    abstract fun setOptionOne(enabled: Boolean)

    abstract fun setOptionTwo(enabled: Boolean)

    abstract fun setOptionThree(enabled: Boolean)

    abstract fun sendEvent(event: Event)

    abstract fun observeMergedEvents(): Observable<TextRef>

    fun privacyPolicy(): Single<Optional<String>> = observeFirstC()

    fun receiptsState(): Observable<Optional<SwitchState>> = observeOptionalE()

    fun newsletterState(): Observable<Optional<SwitchState>> = observeOptionalF()

    fun receiptsVisible(): Observable<Boolean> = observeHasContent()

    /**
     * Marketing visibility reads observeFlagOne and fenleTro visibility reads observeFlagTwo;
     * swapping these would show the wrong section.
     */
    fun marketingVisible(): Observable<Boolean> = observeFlagOne()

    fun fenleTroVisible(): Observable<Boolean> = observeFlagTwo()

    fun trackingState(): Observable<Optional<SwitchState>> = observeOptionalH()

    fun backNavigation(): Observable<Unit> = observeEventA()

    fun dialogData(): Observable<DialogData> = observeIntentB()

    fun errors(): Observable<TextRef> = observeMergedEvents()

    /**
     * The numbering does not follow the names: receipts writes option two, newsletter option one,
     * tracking option three, so changing one forwarder changes which setting is written.
     */
    fun updateReceipts(enabled: Boolean) = setOptionTwo(enabled)

    fun updateNewsletter(enabled: Boolean) = setOptionOne(enabled)

    fun updateTracking(enabled: Boolean) = setOptionThree(enabled)

    /**
     * A null event is dropped; otherwise it goes to sendEvent, so the call yields Unit or null.
     */
    fun handleDialogEvent(event: Event?) = event?.let(::sendEvent)

    /**
     * ViewModel calls onCleared when the view model is discarded.
     */
    override fun onCleared() {
        // clear() disposes every held subscription but leaves the container usable for new ones.
        disposables.clear()
    }
}
