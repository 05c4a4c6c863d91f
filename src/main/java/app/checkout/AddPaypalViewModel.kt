/*
 * Builds the PayPal add-method view model around a PaypalFeature store. The store's state stream
 * is mirrored into saved state and mapped into the UI streams declared by the base class.
 * Attaching a host activity is sent to the store as an event. The secondary constructor reads and
 * writes saved state in a SavedStateHandle under the key "state", so a restored state seeds the
 * store.
 */
package app.checkout

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.checkout.PaypalFlowState.AddingPaypalMethod
import app.checkout.PaypalFlowState.CompletingPaypalFlow
import app.checkout.PaypalFlowState.GettingClientToken
import app.checkout.PaypalFlowState.Idle
import app.checkout.PaypalFlowState.RunningPaypalFlow
import app.checkout.PaypalFlowState.Success
import app.payment6.AddPaypalPaymentMethodAction
import app.payment6.CompletePaypalFlowAction
import app.payment6.CreatePaypalClientTokenAction
import app.payment6.StartPaypalFlowAction
import app.text.TextRef
import io.reactivex.rxjava3.kotlin.plusAssign

internal class AddPaypalViewModelImpl constructor(
    createPaypalClientTokenAction: CreatePaypalClientTokenAction,
    startPaypalFlowAction: StartPaypalFlowAction,
    completePaypalFlowAction: CompletePaypalFlowAction,
    addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction,
    getSavedState: () -> PaypalFlowState?,
    setSavedState: (PaypalFlowState) -> Unit,
) : AddPaypalViewModel() {

    /**
     * With no restored state, the store starts from an Idle with no error, token or method data.
     */
    private val store = PaypalFeature.buildFeature(
        initialState = getSavedState() ?: Idle(null, null, null),
        createPaypalClientTokenAction = createPaypalClientTokenAction,
        startPaypalFlowAction = startPaypalFlowAction,
        completePaypalFlowAction = completePaypalFlowAction,
        addPaypalPaymentMethodAction = addPaypalPaymentMethodAction,
    )

    init {
        // The store is disposed together with the view model's other subscriptions.
        disposables += store

        val state = store.state

        disposables += state.subscribe {
            // Only Idle, RunningPaypalFlow and Success are Parcelable. So after RunningPaypalFlow
            // then CompletingPaypalFlow, the handle still holds RunningPaypalFlow, and a restored
            // view model resumes from there.
            if (it is Parcelable) {
                setSavedState(it)
            }
        }
    }

    constructor(
        createPaypalClientTokenAction: CreatePaypalClientTokenAction,
        startPaypalFlowAction: StartPaypalFlowAction,
        completePaypalFlowAction: CompletePaypalFlowAction,
        addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction,
        savedStateHandle: SavedStateHandle,
    ) : this(
        createPaypalClientTokenAction = createPaypalClientTokenAction,
        startPaypalFlowAction = startPaypalFlowAction,
        completePaypalFlowAction = completePaypalFlowAction,
        addPaypalPaymentMethodAction = addPaypalPaymentMethodAction,
        getSavedState = { savedStateHandle.readSavedState() },
        setSavedState = { savedStateHandle.writeSavedState(it) },
    )

    private val state = store.state

    /**
     * True while any step of the flow is running and false for Idle and Success, with repeats
     * dropped.
     */
    override val subtitleState = state
        .map { it.toIsBusy() }
        .distinctUntilChanged()

    /**
     * Equal consecutive states are dropped before mapping, so each distinct state yields one
     * message, which may be empty.
     */
    override val loadingState = state
        .distinctUntilChanged()
        .map { it.toErrorMessage() }

    /**
     * Completes when the first Success arrives.
     */
    override val actionEvent = state
        .ofType(Success::class.java)
        .firstElement()
        .ignoreElement()

    override val errorState = state
        .map { it is Idle && it.errorMessage != null }
        .distinctUntilChanged()

    /**
     * BeforeRetry while errorState is true, otherwise Center.
     */
    override val titleState = errorState
        .map { visible -> if (visible) ButtonPosition.BeforeRetry else ButtonPosition.Center }

    private fun PaypalFlowState.toIsBusy(): Boolean = when (this) {
        GettingClientToken,
        is RunningPaypalFlow,
        is CompletingPaypalFlow,
        is AddingPaypalMethod,
            -> true

        is Idle,
        Success,
            -> false
    }

    /**
     * An Idle state gives its own error or empty text. The token and flow steps give the
     * token-failure string, and the completion and adding steps give the adding-failure string.
     */
    private fun PaypalFlowState.toErrorMessage(): TextRef = when (this) {
        is Idle -> errorMessage ?: TextRef.EMPTY
        GettingClientToken,
        is RunningPaypalFlow,
            -> TextRef.ofResource(PaypalStrings.GetPaypalClientTokenFailed)

        is CompletingPaypalFlow,
        is AddingPaypalMethod,
            -> TextRef.ofResource(PaypalStrings.AddingPaypalMethodFailed)

        Success -> TextRef.EMPTY
    }

    override fun attachFragmentManager(hostActivity: FragmentActivity) {
        store.events.accept(PaypalEvent.HostAttached(hostActivity))
    }
}

/**
 * Both helpers use the "state" key, so each write replaces the previous saved state.
 */
private fun SavedStateHandle.readSavedState() = get<PaypalFlowState>("state")

private fun SavedStateHandle.writeSavedState(state: PaypalFlowState): Unit =
    set("state", state)
