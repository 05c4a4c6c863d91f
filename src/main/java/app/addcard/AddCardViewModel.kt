/*
 * Connects the add-card state machine to a screen. It builds the Knot with its own relays and
 * subject, forwards card submissions and activity results as changes, and derives boolean and
 * event streams from the machine's state. The Knot is added to the view model's disposables, so it
 * lives as long as the view model.
 */
package app.addcard

import android.content.Intent
import app.contract.ResettableValue
import consumable.events.EventQueue
import app.stripe.setup.StripeInitAction
import app.text.TextRef
import com.stripe.android.model.CardParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.kotlin.plusAssign

class AddCardViewModel(
    createCreditCardAction: ActionHandler,
    saveCreditCardAction: ActivityResultHandler,
    stripeInitAction: StripeInitAction
) : BaseScreenViewModel() {

    /**
     * Failure messages from the machine are pushed here and handed back out through observeState.
     */
    private val inputSubject: PublishSubject<TextRef> = PublishSubject.create()

    private val cardParamsQueue = EventQueue()
    /**
     * Wraps the queue so the machine sees a plain Consumer, and each StripeInitialised action
     * enqueues one Unit.
     */
    private val cardParamsRelay = Consumer<Unit> { cardParamsQueue.accept(it) }
    private val resultRelay = EventQueue()

    /**
     * observeState() returns inputSubject, which is declared above, so it is already set when the
     * Knot is built.
     */
    private val store = AddCardStateMachine.createKnot(
        createCreditCardAction,
        saveCreditCardAction,
        stripeInitAction,
        observeState(),
        cardParamsRelay,
        resultRelay,
    ).also { disposables().plusAssign(it) }

    private val resultStates = resultRelay.openFlow()
    /**
     * This is true only in Ready, so it turns false while Creating or Saving. distinctUntilChanged
     * drops repeats such as Ready to Ready after a silent failure.
     */
    private val distinctStates = store.state
        .map { it is CardSetupState.Ready }
        .distinctUntilChanged()
    private val readyActions = store.state
        .ofType(CardSetupState.Complete::class.java)
        .map {}
    private val notReadyStates = store.state
        .map { it !is CardSetupState.Ready }
        .distinctUntilChanged()
    private val readyStates = store.state
        .map { it is CardSetupState.Ready }
        .distinctUntilChanged()
    /**
     * Completes with the first Stripe-ready signal, and firstOrError fails the Single if the queue
     * ends before any arrives.
     */
    private val firstSingle = cardParamsQueue.openFlow()
        .firstOrError()

    override fun observeState(): PublishSubject<TextRef> =
        inputSubject

    override fun observeErrors(): Observable<Boolean> =
        distinctStates

    override fun observeEvents(): Observable<Boolean> =
        notReadyStates

    override fun observeLoading(): Observable<Unit> =
        readyActions

    override fun observeNavigation(): Observable<ResettableValue> =
        resultStates

    override fun observeFlow(): Single<ResettableValue> =
        firstSingle

    override fun observeResults(): Observable<Boolean> =
        readyStates

    override fun setSettings(cardParams: CardParams) {
        // Starts card creation, and because of mapLatest a second call cancels a creation still in
        // progress.
        store.change.accept(AddCardState.Create(cardParams))
    }

    override fun handleActivityResult(requestCode: Int, data: Intent?) {
        store.change.accept(AddCardState.Save(requestCode, data))
    }
}
