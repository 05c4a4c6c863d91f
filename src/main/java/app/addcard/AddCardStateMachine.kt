package app.addcard

import app.relay.EventRelay
import app.resources.AppResourceIds
import app.result.Result
import app.state.attachMachineLogger
import app.state.bindSuspendSource
import app.stripe.setup.StripeInitAction
import app.stripe.setup.StripeStatus
import app.text.TextRef
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

internal object AddCardStateMachine {

    fun createKnot(
        createCreditCardAction: ActionHandler,
        saveCreditCardAction: ActivityResultHandler,
        stripeInitAction: StripeInitAction,
        inputSubject: g40.b_2<TextRef>,
        cardParamsRelay: k30.e_2<Unit>,
        resultRelay: EventRelay<Function2<*, *, *>>
    ): t10.k_2<CardSetupState> = buildKnot(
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
        inputSubject: g40.b_2<TextRef>,
        cardParamsRelay: k30.e_2<Unit>,
        resultRelay: EventRelay<Function2<*, *, *>>
    ): t10.k_2<CardSetupState> {
        return t10.n_2.a { knot ->
            configureKnot(
                createCreditCardAction,
                saveCreditCardAction,
                cardParamsRelay,
                resultRelay,
                inputSubject,
                stripeInitAction,
                knot
            )
        }
    }

    private fun configureKnot(
        createCreditCardAction: ActionHandler,
        saveCreditCardAction: ActivityResultHandler,
        cardParamsRelay: k30.e_2<Unit>,
        resultRelay: EventRelay<Function2<*, *, *>>,
        inputSubject: g40.b_2<TextRef>,
        stripeInitAction: StripeInitAction,
        knot: t10.l_2
    ) {
        knot.attachMachineLogger("AddCreditCard")
        knot.e {
            initState(it)
        }
        knot.c {
            configureChanges(it)
        }
        knot.a { actions ->
            configureActions(createCreditCardAction, saveCreditCardAction, cardParamsRelay, resultRelay, inputSubject, actions)
        }
        knot.d {
            runInit(stripeInitAction, it)
        }
    }

    /**
     * The machine stays in Initialising until the Stripe setup in runInit returns a change.
     */
    private fun initState(it: t10.t_2) {
        it.c(CardSetupState.Initialising)
    }

    private fun configureChanges(changes: t10.l_2.a_2) {
        changes.e { state, change ->
            reduceState(changes, state, change)
        }
    }

    private fun reduceState(
        changes: t10.l_2.a_2,
        state: CardSetupState,
        change: AddCardState
    ): t10.i_2 {
        // The current state is never checked, so each change applies from any state. Every branch
        // except Complete also emits an action.
        return when (change) {
            AddCardState.Ready -> changes.d(
                CardSetupState.Ready,
                CardAction.StripeInitialised
            )
            is AddCardState.Create -> changes.d(
                CardSetupState.Creating,
                CardAction.Create(change.cardParams)
            )
            is AddCardState.Create.Success -> changes.d(
                CardSetupState.Creating.Success,
                CardAction.Confirm(change.confirmation)
            )
            is AddCardState.Save -> changes.d(
                CardSetupState.Saving,
                CardAction.Save(change.requestCode, change.data)
            )
            // A failure without a message only returns to the ready state.
            is AddCardState.Failure -> changes.d(
                CardSetupState.Ready,
                change.error?.let { CardAction.Failure(it) }
            )
            // Complete is the only change with no follow-up action.
            AddCardState.Complete -> changes.a(
                CardSetupState.Complete
            )
        }
    }

    private fun configureActions(
        createCreditCardAction: ActionHandler,
        saveCreditCardAction: ActivityResultHandler,
        cardParamsRelay: k30.e_2<Unit>,
        resultRelay: EventRelay<Function2<*, *, *>>,
        inputSubject: g40.b_2<TextRef>,
        actions: t10.a_2
    ) {
        // Card calls run as a coroutine flow and are bridged back to the Rx stream.
        actions.a(t10.v_2(CardAction.Create::class.java) { observable ->
            performCreateCard(createCreditCardAction, observable.asFlow())
                .asObservable(kotlinx.coroutines.Dispatchers.IO)
        })

        actions.a(t10.v_2(CardAction.Save::class.java) { observable ->
            performSaveCard(saveCreditCardAction, observable.asFlow())
                .asObservable(kotlinx.coroutines.Dispatchers.IO)
        })

        // Only a successful Stripe setup reaches this, so a failed setup leaves cardParamsRelay
        // silent.
        actions.b(t10.w_2(CardAction.StripeInitialised::class.java) {
            forwardResult(cardParamsRelay, it)
        })

        // The confirmation function is passed on unchanged to anyone observing resultRelay.
        actions.b(t10.w_2(CardAction.Confirm::class.java) {
            dispatchAction(resultRelay, it)
        })

        // This runs only for failures with a message. A null error produces no action, so
        // inputSubject gets nothing.
        actions.b(t10.w_2(CardAction.Failure::class.java) {
            emitConfirmation(inputSubject, it)
        })
    }

    /**
     * On success, the returned confirmation becomes a Create.Success change and then a Confirm
     * action. On failure, the machine returns to Ready, with a message only if the error is
     * non-null.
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
     * A saved card ends the flow in Complete. A failure returns to Ready, so the user can try
     * again.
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
        cardParamsRelay: k30.e_2<Unit>,
        it: CardAction.StripeInitialised
    ) {
        cardParamsRelay.accept(Unit)
    }

    private fun dispatchAction(
        resultRelay: EventRelay<Function2<*, *, *>>,
        action: CardAction.Confirm
    ) {
        resultRelay.accept(action.confirmation)
    }

    private fun emitConfirmation(
        inputSubject: g40.b_2<TextRef>,
        it: CardAction.Failure
    ) {
        inputSubject.onNext(it.error)
    }

    /**
     * Any failed setup still moves the state to Ready, but only Result.Success emits
     * StripeInitialised.
     */
    private fun runInit(stripeInitAction: StripeInitAction, events: t10.j_2) {
        events.bindSuspendSource {
            when (val result = stripeInitAction.initialise()) {
                is Result.Success ->
                    AddCardState.Ready
                is Result.Failure -> {
                    // Only a failed Stripe setup carries a message for the user.
                    AddCardState.Failure(
                        when (result.error) {
                            StripeStatus.Failed ->
                                TextRef.of(AppResourceIds.stripeInitFailed)
                            // Each of these statuses, Ready included, gives a Failure with a null
                            // error, which returns to Ready silently.
                            StripeStatus.Ready,
                            StripeStatus.Unsupported,
                            StripeStatus.Unknown ->
                                null
                        }
                    )
                }
            }
        }
    }
}
