/*
 * Keeps an editable email in a Knot state machine that moves from Ready to Saving and then to
 * Done. Edits and save requests enter through store.change. The reducer emits actions that run the
 * profile save or push one-off events into emailRelay. A profile fetch, bound as an event source,
 * can close the screen. Every exposed stream is built from the store's state or from that relay.
 */
package app.profile.email

import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import app.user.EditUserProfileAction
import app.user.GetUserProfileAction
import app.result.Result as ApiResult
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import app.resources.TextKey
import kotlinx.coroutines.flow.map
import app.state.attachMachineLogger
import app.state.bindSuspendSource
import app.state.flowPerform

class EditEmailViewModel(
    private val getUserProfileAction: GetUserProfileAction,
    private val editUserProfileAction: EditUserProfileAction,
    private val emailValidator: StringValidator,
) : PresenterBase() {

    /**
     * A PublishSubject keeps no history, so a message or close event sent before anything
     * subscribes is lost.
     */
    private val emailRelay: PublishSubject<Any> = PublishSubject.create()

    private val store: Knot<SaveState2, EmailUpdate> = knot<SaveState2, EmailUpdate, EmailAction> {
        attachMachineLogger("MissingEmailViewModel")

        state {
            initial = SaveState2.Ready("")
        }

        changes {
            reduce { change ->
                when (this) {
                    is SaveState2.Ready -> when (change) {
                        is EmailUpdate.EmailChanged -> copy(email = change.email).only
                        EmailUpdate.Save -> SaveState2.Saving(email) + EmailAction.SaveEmail(email)
                        // The screen is closed when the loaded profile reports false.
                        is EmailUpdate.ProfileLoaded ->
                            if (change.isEmailEditable == false) this + EmailAction.Close else only
                        else -> unexpected(change)
                    }

                    is SaveState2.Saving -> when (change) {
                        // On failure the state goes back to Ready with the same email, which keeps
                        // the typed text so the user can retry.
                        EmailUpdate.Save.Succeeded -> SaveState2.Done.only
                        is EmailUpdate.Save.Failed -> SaveState2.Ready(email) + EmailAction.ShowSaveError
                        else -> unexpected(change)
                    }

                    // Done is terminal, and any later update is treated as unexpected.
                    SaveState2.Done -> unexpected(change)
                }
            }
        }

        actions {
            // Each SaveEmail runs the suspending edit call. The API result becomes Succeeded or
            // Failed, and that update goes back to the reducer above.
            flowPerform<EmailAction.SaveEmail> {
                map { action ->
                    when (editUserProfileAction.editProfile(email = action.email)) {
                        is ApiResult.Failure -> EmailUpdate.Save.Failed
                        is ApiResult.Success -> EmailUpdate.Save.Succeeded
                    }
                }
            }
            watch<EmailAction.ShowSaveError> {
                emailRelay.onNext(ShowMessageEvent(TextRef.CREATOR.ofResource(TextKey.SAVE_FAILED)))
            }
            watch<EmailAction.Close> {
                emailRelay.onNext(CloseEvent)
            }
        }

        events {
            bindSuspendSource {
                // A failed fetch gives ProfileLoaded(null), and the reducer closes only on an
                // explicit false, so a failed fetch leaves the screen open.
                when (val result = getUserProfileAction.fetch()) {
                    is ApiResult.Failure -> EmailUpdate.ProfileLoaded(null)
                    is ApiResult.Success -> EmailUpdate.ProfileLoaded(result.data.isEmailEditable)
                }
            }
        }
    }.also { disposables += it }

    /**
     * Takes the email from the first WithEmail state and then completes. firstOrError fails if the
     * state stream ends without such a state.
     */
    private val initialEmailSingle: Single<String> = store.state
        .ofType<SaveState2.WithEmail>()
        .map { it.email }
        .firstOrError()

    /**
     * Emits once, on the first Done state, which is reached only after a successful save.
     */
    private val completionSingle: Single<Unit> = store.state
        .ofType<SaveState2.Done>()
        .map { }
        .firstOrError()

    private val emailEvents: Observable<TextRef> = emailRelay
        .ofType<ShowMessageEvent>()
        .map { it.message }

    /**
     * Checks the email on every state that carries one. distinctUntilChanged drops repeats, so
     * keystrokes that keep validity the same emit nothing.
     */
    private val emailChanges: Observable<Boolean> = store.state
        .ofType<SaveState2.WithEmail>()
        .map { emailValidator.validateInput(it.email) }
        .distinctUntilChanged()

    /**
     * True only in Ready, false while saving and after Done.
     */
    private val editingStates: Observable<Boolean> = store.state
        .map { it is SaveState2.Ready }
        .distinctUntilChanged()

    private val closeSingle: Single<Unit> = emailRelay
        .ofType<CloseEvent>()
        .map { }
        .firstOrError()

    override fun setTitle(email: String) {
        // Replaces the email only in Ready. In Saving or Done this update reaches unexpected.
        store.change.accept(EmailUpdate.EmailChanged(email))
    }

    override fun refresh() {
        // Starts a save from Ready. In the other states it is unexpected.
        store.change.accept(EmailUpdate.Save)
    }

    override val settings: Single<Unit>
        get() = completionSingle

    override val navigator: Observable<TextRef>
        get() = emailEvents

    override val router: Single<Unit>
        get() = closeSingle

    override val cache: Single<String>
        get() = initialEmailSingle

    override val storage: Observable<Boolean>
        get() = emailChanges

    override val repository: Observable<Boolean>
        get() = editingStates
}
