/*
 * Adapts the SEPA flow to PaymentViewModel's streams. Input methods push SepaAction values into
 * the store's change relay. The store's state stream is mapped into field values and flags.
 * One-off effects pass through a PublishSubject, which is split by type into runnable blocks and
 * error texts. The store joins the inherited disposables.
 */
package app.bootstrap2

import android.content.Intent
import app.di.ThemeStringIds
import app.text.TextRef
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class SepaPresenter(
    loadSepaAction: SetupCallback,
    prepareSepaAction: PaymentCreator,
    saveSepaAction: ActivityResultHandler,
    confirmSepaAction: IntentHandler,
) : PaymentViewModel() {

    /**
     * Declared before the store, so the flow's callback finds it set. PublishSubject keeps no
     * history, so effects emitted before the view subscribes are lost.
     */
    private val actions = PublishSubject.create<SepaEffect>()

    private val blocks = actions
        .ofType(SepaEffect.ShowBlock::class.java)
        .map { event -> event.block }

    private val errors = actions
        .ofType(SepaEffect.ShowError::class.java)
        .map { event -> event.message }

    // Effects emitted by the flow are pushed into [actions].
    private val store = createSepaFlow(
        setup = loadSepaAction,
        paymentCreator = prepareSepaAction,
        activityResultHandler = saveSepaAction,
        intentHandler = confirmSepaAction,
    ) { event -> actions.onNext(event) }

    init {
        disposables.plusAssign(store)
    }

    /**
     * Emits once for each transition into Saved, because distinctUntilChanged stops repeated Saved
     * states from firing again.
     */
    override val savedEvent: Observable<Unit> = store
        .getState()
        .ofType(SepaState.Ready::class.java)
        .map { s -> s.operation }
        .distinctUntilChanged()
        .filter { it == SaveState.Saved }
        .map { Unit }

    /**
     * Takes only the first Ready state, so this text, like the field values below, is fixed after
     * loading and ignores later changes.
     */
    override val loadingState =
        store.getState()
            .ofType(SepaState.Ready::class.java)
            .map { state -> TextRef.ofResource(
                ThemeStringIds.sepaCompanyText,
                state.company)
            }
            .distinctUntilChanged()
            .firstOrError()

    override val submitState =
        store.getState()
            .ofType(SepaState.Ready::class.java)
            .map { state -> state.name }
            .distinctUntilChanged()
            .firstOrError()

    override val idleState =
        store.getState()
            .ofType(SepaState.Ready::class.java)
            .map { state -> state.email }
            .distinctUntilChanged()
            .firstOrError()

    override val savedState =
        store.getState()
            .ofType(SepaState.Ready::class.java)
            .map { state -> state.iban }
            .distinctUntilChanged()
            .firstOrError()

    /**
     * True whenever the state is Ready and no operation is in flight; Loading and Failed both give
     * false.
     */
    override val preparingEvent =
        store.getState()
            .map { state -> state is SepaState.Ready && !state.operation.isInFlight }
            .distinctUntilChanged()

    override val saveEvent: Observable<suspend (androidx.fragment.app.Fragment) -> Unit> = blocks

    override val confirmEvent: Observable<TextRef> = errors

    /**
     * True only when Ready, idle and all three fields are non-blank, so Ready's empty default IBAN
     * keeps it false.
     */
    override val cancelEvent =
        store.getState()
            .map { state -> state is SepaState.Ready && state.operation == SaveState.Idle &&
                    !state.name.isBlank() && !state.email.isBlank() && !state.iban.isBlank()
                }
            .distinctUntilChanged()

    /**
     * True while loading or while an operation is in flight; Failed gives false.
     */
    override val errorMessage =
        store.getState()
            .map { state ->
                state == SepaState.Loading ||
                        (state is SepaState.Ready && state.operation.isInFlight)
            }
            .distinctUntilChanged()

    override fun setEmail(iban: String) {
        // Keeps only letters and digits, so "DE12 3456-78" becomes "DE12345678" before it reaches
        // the store.
        val digits = iban.filter { char -> char.isLetterOrDigit()}
        store.change.accept(SepaAction.Iban(digits))
    }
    override fun setPhone(name: String) {
        store.change.accept(SepaAction.Name(name))
    }
    override fun onConfirm() {
        store.change.accept(SepaAction.PrepareSepa)
    }
    override fun onActivityResult(
        requestCode: Int,
        intent: Intent?
    ) {
        store.change.accept(SepaAction.SaveSepa(requestCode, intent))
    }
    override fun onError(email: String) {
        store.change.accept(SepaAction.Email(email))
    }
}
