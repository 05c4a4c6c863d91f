package app.bootstrap2

import android.content.Intent
import app.di.ThemeStringIds
import app.text.TextRef
import e40.a_2
import f30.o_2
import g40.b_2

class SepaPresenter(
    loadSepaAction: SetupCallback,
    prepareSepaAction: PaymentCreator,
    saveSepaAction: ActivityResultHandler,
    confirmSepaAction: IntentHandler,
) : PaymentViewModel() {

    /**
     * Effects from the flow callback go into actions; blocks and errors read the ShowBlock and
     * ShowError payloads from it.
     */
    private val actions = b_2.y0<SepaEffect>()

    private val blocks = actions
        .W(SepaEffect.ShowBlock::class.java)
        .Q { event -> event.block }

    private val errors = actions
        .W(SepaEffect.ShowError::class.java)
        .Q { event -> event.message }

    // Effects emitted by the flow are pushed into [actions].
    private val store = createSepaFlow(
        loadAction = loadSepaAction,
        prepareAction = prepareSepaAction,
        saveAction = saveSepaAction,
        confirmAction = confirmSepaAction,
    ) { event -> actions.onNext(event) }

    init {
        a_2.a(disposables, store)
    }

    /**
     * Ready states are reduced to their operation, and the check against SaveState.Saved turns
     * that into a Unit event.
     */
    override val savedEvent: o_2<Unit> = store
        .getState()
        .W(SepaState.Ready::class.java)
        .Q { s -> s.operation }
        .q()
        .C { it == SaveState.Saved }
        .Q { Unit }

    override val loadingState =
        store.getState()
            .W(SepaState.Ready::class.java)
            .Q { state -> TextRef.of(
                ThemeStringIds.sepaCompanyText,
                state.company)
            }
            .q()
            .D()

    override val submitState =
        store.getState()
            .W(SepaState.Ready::class.java)
            .Q { state -> state.name }
            .q()
            .D()

    override val idleState =
        store.getState()
            .W(SepaState.Ready::class.java)
            .Q { state -> state.email }
            .q()
            .D()

    override val savedState =
        store.getState()
            .W(SepaState.Ready::class.java)
            .Q { state -> state.iban }
            .q()
            .D()

    /**
     * True while Ready with no step in flight; Loading and Failed give false.
     */
    override val preparingEvent =
        store.getState()
            .Q { state -> state is SepaState.Ready && !state.operation.isInFlight }
            .q()

    override val saveEvent: o_2<suspend (androidx.fragment.app.Fragment) -> Unit> = blocks

    override val confirmEvent: o_2<TextRef> = errors

    /**
     * True only when Ready, operation is Idle, and name, email and iban are all non-blank;
     * whitespace-only input counts as blank.
     */
    override val cancelEvent =
        store.getState()
            .Q { state -> state is SepaState.Ready && state.operation == SaveState.Idle &&
                    !state.name.isBlank() && !state.email.isBlank() && !state.iban.isBlank()
                }
            .q()

    /**
     * True during Loading or while a Ready state has a step in flight; Failed gives false.
     */
    override val errorMessage =
        store.getState()
            .Q { state ->
                state == SepaState.Loading ||
                        (state is SepaState.Ready && state.operation.isInFlight)
            }
            .q()

    /**
     * Keeps letters and digits only, e.g. "DE12 3456-78" becomes "DE12345678", and sends the
     * result as the IBAN.
     */
    override fun setEmail(iban: String) {
        val digits = iban.filter { char -> char.isLetterOrDigit()}
        store.e().accept(SepaAction.Iban(digits))
    }
    override fun setPhone(name: String) {
        store.e().accept(SepaAction.Name(name))
    }
    override fun onConfirm() {
        store.e().accept(SepaAction.PrepareSepa)
    }
    override fun onActivityResult(
        requestCode: Int,
        intent: Intent?
    ) {
        store.e().accept(SepaAction.SaveSepa(requestCode, intent))
    }
    override fun onError(email: String) {
        store.e().accept(SepaAction.Email(email))
    }
}
