/*
 * Builds a Knot that moves adding a card from Initialising through Ready, Creating and Saving to
 * Complete. A startup event runs the Stripe init call and feeds back Ready or Failure. The reducer
 * turns each change into a new CardSetupState plus at most one CardAction. Create and Save actions
 * call their handlers on Dispatchers.IO and feed the outcome back as further changes. The watched
 * actions push signals out through the relays and subject the caller passes in, so the view model
 * learns of results without reading the machine's internals.
 */
package app.addcard

import app.contract.ScopedFactoryHolder
import app.resources.AppResourceIds
import app.result.Result
import app.state.attachMachineLogger
import app.state.bindSuspendSource
import app.stripe.setup.StripeInitAction
import app.stripe.setup.StripeStatus
import app.text.TextRef
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.Effect
import de.halfbit.knot3.EventsBuilder
import de.halfbit.knot3.Knot
import de.halfbit.knot3.KnotBuilder
import de.halfbit.knot3.StateBuilder
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

internal object AddCardStateMachine {

    /**
     * The relays and subject passed here receive every outward signal the machine emits, and the
     * returned Knot is where callers push changes and observe state.
     */
    fun createKnot(
        createCreditCardAction: ActionHandler,
        saveCreditCardAction: ActivityResultHandler,
        stripeInitAction: StripeInitAction,
        inputSubject: PublishSubject<TextRef>,
        cardParamsRelay: Consumer<Unit>,
        resultRelay: ScopedFactoryHolder
    ): Knot<CardSetupState, AddCardState> = buildKnot(
        createCreditCardAction,
        saveCreditCardAction,
        stripeInitAction,
        inputSubject,
        cardParamsRelay,
        resultRelay,
    )

    private fun buildKnot(
        createCreditCardAction: ActionHandler,
        saveCreditCardAction: ActivityResultHandler,
        stripeInitAction: StripeInitAction,
        inputSubject: PublishSubject<TextRef>,
        cardParamsRelay: Consumer<Unit>,
        resultRelay: ScopedFactoryHolder
    ): Knot<CardSetupState, AddCardState> {
        return knot<CardSetupState, AddCardState, CardAction> {
            configureKnot(
                createCreditCardAction,
                saveCreditCardAction,
                cardParamsRelay,
                resultRelay,
                inputSubject,
                stripeInitAction,
                this
            )
        }
    }

    private fun configureKnot(
        createCreditCardAction: ActionHandler,
        saveCreditCardAction: ActivityResultHandler,
        cardParamsRelay: Consumer<Unit>,
        resultRelay: ScopedFactoryHolder,
        inputSubject: PublishSubject<TextRef>,
        stripeInitAction: StripeInitAction,
        knot: KnotBuilder<CardSetupState, AddCardState, CardAction>
    ) {
        knot.attachMachineLogger("AddCreditCard")
        knot.state {
            initState(this)
        }
        knot.changes {
            configureChanges(this)
        }
        knot.actions {
            configureActions(createCreditCardAction, saveCreditCardAction, cardParamsRelay, resultRelay, inputSubject, this)
        }
        // This block supplies the first change, so the machine stays Initialising until the Stripe
        // init call returns.
        knot.events {
            runInit(stripeInitAction, this)
        }
    }

    private fun initState(it: StateBuilder<CardSetupState>) {
        it.initial = CardSetupState.Initialising
    }

    private fun configureChanges(changes: KnotBuilder.ChangesBuilder<CardSetupState, AddCardState, CardAction>) {
        changes.reduce { change ->
            reduceState(changes, this, change)
        }
    }

    private fun reduceState(
        changes: KnotBuilder.ChangesBuilder<CardSetupState, AddCardState, CardAction>,
        state: CardSetupState,
        change: AddCardState
    ): Effect<CardSetupState, CardAction> {
        // The target state depends only on the kind of change. For example, Save(1, data) always
        // yields Saving plus a Save action carrying that same request code and intent.
        return when (change) {
            AddCardState.Ready -> Effect.WithAction(
                CardSetupState.Ready,
                CardAction.StripeInitialised
            )
            is AddCardState.Create -> Effect.WithAction(
                CardSetupState.Creating,
                CardAction.Create(change.cardParams)
            )
            is AddCardState.Create.Success -> Effect.WithAction(
                CardSetupState.Creating.Success,
                CardAction.Confirm(change.confirmation)
            )
            is AddCardState.Save -> Effect.WithAction(
                CardSetupState.Saving,
                CardAction.Save(change.requestCode, change.data)
            )
            // A failure without a message only returns to the ready state.
            is AddCardState.Failure -> Effect.WithAction(
                CardSetupState.Ready,
                change.error?.let { CardAction.Failure(it) }
            )
            // Completion carries no action, so nothing further runs after a successful save.
            AddCardState.Complete -> Effect.WithAction(
                CardSetupState.Complete
            )
        }
    }

    private fun configureActions(
        createCreditCardAction: ActionHandler,
        saveCreditCardAction: ActivityResultHandler,
        cardParamsRelay: Consumer<Unit>,
        resultRelay: ScopedFactoryHolder,
        inputSubject: PublishSubject<TextRef>,
        actions: ActionsBuilder<AddCardState, CardAction>
    ) {
        // Card calls run as a coroutine flow and are bridged back to the Rx stream.
        actions.perform<CardAction.Create> {
            // The result flow is turned back into an Observable on Dispatchers.IO, so handler
            // calls run off the caller's thread and their results re-enter the reducer as changes.
            performCreateCard(createCreditCardAction, this.asFlow())
                .asObservable(kotlinx.coroutines.Dispatchers.IO)
        }

        actions.perform<CardAction.Save> {
            performSaveCard(saveCreditCardAction, this.asFlow())
                .asObservable(kotlinx.coroutines.Dispatchers.IO)
        }

        // Stripe becoming ready is signalled outward as a bare Unit, and the view model turns the
        // first such signal into its Single.
        actions.watch<CardAction.StripeInitialised> {
            forwardResult(cardParamsRelay, it)
        }

        // The confirmation callback is handed to the result relay rather than invoked here, since
        // it needs an AddCreditCardFragment that the machine does not hold.
        actions.watch<CardAction.Confirm> {
            dispatchAction(resultRelay, it)
        }

        // Only failures with a message arrive here, because the reducer emits no Failure action
        // for a null error.
        actions.watch<CardAction.Failure> {
            emitConfirmation(inputSubject, it)
        }
    }

    /**
     * mapLatest cancels a still-running handleAction when a newer Create arrives, so only the
     * latest card request produces a change. A Success wraps its data as the confirmation callback
     * and leads to Creating.Success. A Failure passes on its error, which may be null.
     */
    private fun performCreateCard(
        createCreditCardAction: ActionHandler,
        flow: kotlinx.coroutines.flow.Flow<CardAction.Create>
    ) = flow.mapLatest { create ->
            when (val result = createCreditCardAction.handleAction(create.cardParams)) {
                is Result.Success ->
                    AddCardState.Create.Success(result.data)
                is Result.Failure ->
                    AddCardState.Failure(result.error)
            }
        }

    /**
     * A successful save ends at Complete. Any failure goes back to Ready through Failure and keeps
     * its error for the user if there is one.
     */
    private fun performSaveCard(
        saveCreditCardAction: ActivityResultHandler,
        flow: kotlinx.coroutines.flow.Flow<CardAction.Save>
    ) = flow.mapLatest { save ->
            when (val result = saveCreditCardAction.handleResult(save.requestCode, save.data)) {
                is Result.Success ->
                    AddCardState.Complete
                is Result.Failure ->
                    AddCardState.Failure(result.error)
            }
        }

    private fun forwardResult(
        cardParamsRelay: Consumer<Unit>,
        it: CardAction.StripeInitialised
    ) {
        cardParamsRelay.accept(Unit)
    }

    private fun dispatchAction(
        resultRelay: ScopedFactoryHolder,
        action: CardAction.Confirm
    ) {
        resultRelay.accept(action.confirmation)
    }

    private fun emitConfirmation(
        inputSubject: PublishSubject<TextRef>,
        it: CardAction.Failure
    ) {
        inputSubject.onNext(it.error)
    }

    /**
     * A Success moves the machine from Initialising to Ready, and that state change in turn fires
     * the StripeInitialised action.
     */
    private fun runInit(stripeInitAction: StripeInitAction, events: EventsBuilder<AddCardState>) {
        events.bindSuspendSource {
            when (val result = stripeInitAction.initialise()) {
                is Result.Success ->
                    AddCardState.Ready
                is Result.Failure -> {
                    // Only a failed Stripe setup carries a message for the user.
                    AddCardState.Failure(
                        when (result.error) {
                            // This when has no else branch, so it must cover every StripeStatus,
                            // and a new status will not compile until it is mapped here. For
                            // example, InvalidIban becomes Failure carrying the stripeInitFailed
                            // text, which later reaches inputSubject, while InvalidEmail gives
                            // Failure(null) and no message.
                            StripeStatus.InvalidIban ->
                                TextRef.ofResource(AppResourceIds.stripeInitFailed)
                            StripeStatus.InvalidEmail,
                            StripeStatus.InvalidOwnerName,
                            StripeStatus.Unknown ->
                                null
                        }
                    )
                }
            }
        }
    }
}
