/*
 * Backs the consent-settings screen with a composite knot whose state handling comes from injected
 * registrars. Screens read Rx streams that turn each PrivacyState into flags, optional switch
 * states or messages, while dialogs and texts come from the shared signaler subject. User actions
 * return to the knot as accepted changes. The knot is disposed together with the view model's
 * disposables.
 */
package user.privacy

import app.dialog.DialogData
import app.dialog.SwitchState
import app.privacy.NewsletterFeature
import app.privacy.SetUserReceiptFeature
import app.privacy.UserTrackingPlugin
import app.state.BookingFlow
import app.text.TextRef
import consent.Event
import consent.PrivacyEvents
import consent.PrivacyIntent
import consent.PrivacyState
import io.reactivex.rxjava3.kotlin.plusAssign
import extensions.flatMapMaybe2
import java.util.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import de.halfbit.knot3.compositeKnot

internal class UserPrivacyViewModelImpl(
    private val signaler: PublishSubject<PrivacyEvents>,
    primesRegistrars: Set<@JvmSuppressWildcards BookingFlow<PrivacyState>>,
) : UserPrivacyViewModel() {

    // Registrars install their parts into the knot before it is composed;
    // the knot is then added to the view model's disposables.
    private val store = compositeKnot<PrivacyState> {
        state {
            // All streams see None until a registered part produces another state, so the flags
            // read false and the optional streams emit empty.
            initial = PrivacyState.None
        }
    }.apply {
        primesRegistrars.forEach { it.register(this) }
        start()
    }.let {
        disposables.plusAssign(it)
        it
    }

    /**
     * Emits Unit for each Error state, carrying no data from it.
     */
    override fun observeEventA(): Observable<Unit> {
        return store.state
            .ofType(PrivacyState.Error::class.java)
            .map {  }
    }

    /**
     * Dialogs come only from IntentEvent signals and never from knot state. A PublishSubject does
     * not replay, so only subscribers already present when an event is published receive it.
     */
    override fun observeIntentB(): Observable<DialogData> {
        return signaler
            .ofType(PrivacyEvents.IntentEvent::class.java)
            .map { it.dialog() }
    }

    /**
     * Any state other than Loaded counts as false, and distinctUntilChanged drops repeats. A
     * Loaded true, then an Error, then a Loaded true emits true, false, true.
     */
    override fun observeFlagOne(): Observable<Boolean> {
        return store.state
            .map { (it as? PrivacyState.Loaded)?.flagOne() ?: false }
            .distinctUntilChanged()
    }

    override fun observeFlagTwo(): Observable<Boolean> {
        return store.state
            .map { (it as? PrivacyState.Loaded)?.flagTwo() ?: false }
            .distinctUntilChanged()
    }

    /**
     * Completes with a value from the first Loaded state only, an empty Optional when firstC() is
     * null. It errors if the state stream ends before any Loaded state.
     */
    override fun observeFirstC(): Single<Optional<String>> {
        return store.state
            .ofType(PrivacyState.Loaded::class.java)
            .map { Optional.ofNullable(it.firstC()) }
            .distinctUntilChanged()
            .firstOrError()
    }

    /**
     * Unlike the flag streams, this has no distinctUntilChanged. Every state emission yields a
     * value, and a state other than Loaded yields empty.
     */
    override fun observeOptionalE(): Observable<Optional<SwitchState>> {
        return store.state
            .map {
                when (it) {
                    is PrivacyState.Loaded -> Optional.ofNullable(it.optionalE()?.let { r ->
                        ConsentRecordMapper.map(r)
                    })

                    else -> Optional.empty()
                }
            }
    }

    override fun observeOptionalF(): Observable<Optional<SwitchState>> {
        return store.state
            .map {
                when (it) {
                    is PrivacyState.Loaded -> Optional.ofNullable(it.optionalF()?.let { r ->
                        ConsentRecordMapper.map(r)
                    })

                    else -> Optional.empty()
                }
            }
    }

    /**
     * Like the other optional streams, a null record maps to empty.
     */
    override fun observeOptionalH(): Observable<Optional<SwitchState>> {
        return store.state.map { state ->
            state.let {
                when (it) {
                    is PrivacyState.Loaded -> Optional.ofNullable(it.optionalH()?.let { r ->
                        ConsentRecordMapper.map(r)
                    })

                    else -> Optional.empty()
                }
            }
        }
    }

    /**
     * True only for a Loaded state that holds an F or E record. optionalH() is not checked, so a
     * state with only an H record yields false.
     */
    override fun observeHasContent(): Observable<Boolean> {
        return store.state
            .map {
                when (it) {
                    is PrivacyState.Loaded -> it.optionalF() != null || it.optionalE() != null
                    else -> false
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Each setter only posts a feature-specific Checked change. Whichever registered part handles
     * that change type decides the resulting state.
     */
    override fun setOptionOne(enabled: Boolean) {
        store.change.accept(NewsletterFeature.Change.Checked(enabled))
    }

    override fun setOptionTwo(enabled: Boolean) {
        store.change.accept(SetUserReceiptFeature.SetUserReceiptResult.Checked(enabled))
    }

    override fun setOptionThree(enabled: Boolean) {
        store.change.accept(UserTrackingPlugin.TrackingChange.Checked(enabled))
    }

    override fun sendEvent(event: Event) {
        // The when is used as a value without an else, so it must cover every Event. A new Event
        // value needs a matching PrivacyIntent here.
        val intent = when (event) {
            Event.Primary -> PrivacyIntent.Accept
            Event.Secondary -> PrivacyIntent.Decline
        }

        store.change.accept(intent)
    }

    /**
     * Combines action texts from the signaler with Error messages; Error states whose message
     * is null emit nothing.
     */
    override fun observeMergedEvents(): Observable<TextRef> {
        return Observable.merge(
            signaler.ofType(PrivacyEvents.ActionEvent::class.java).map { it.text() },
            store.state
                .ofType(PrivacyState.Error::class.java)
                .flatMapMaybe2 { it.message() }
        )
    }
}
