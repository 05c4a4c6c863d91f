/*
 * A knot state machine: the reducer maps each PaypalEvent onto a new PaypalFlowState and may
 * attach an action, and the actions section runs that action on the main dispatcher and turns its
 * outcome back into events. The normal path is GettingClientToken, RunningPaypalFlow,
 * CompletingPaypalFlow, AddingPaypalMethod, then Success. Failed moves any state to Idle; every
 * other event is ignored unless the current state is the one it belongs to, so late or repeated
 * events change nothing.
 */
package app.checkout

import androidx.fragment.app.FragmentActivity
import app.checkout.PaypalFlowState.AddingPaypalMethod
import app.checkout.PaypalFlowState.CompletingPaypalFlow
import app.checkout.PaypalFlowState.GettingClientToken
import app.checkout.PaypalFlowState.Idle
import app.checkout.PaypalFlowState.RunningPaypalFlow
import app.checkout.PaypalFlowState.Success
import app.payment6.AddPaypalPaymentMethodAction
import app.payment6.BrowserSwitcher.BrowserSwitchResult
import app.payment6.CompletePaypalFlowAction
import app.payment6.CreatePaypalClientTokenAction
import app.payment6.PayPalTokenizeStep
import app.payment6.StartPaypalFlowAction
import app.result.Result
import app.text.TextRef
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxObservable
import kotlinx.coroutines.rx3.rxSingle

/**
 * The store of the add-PayPal screen: client token, PayPal flow, browser-switch result, adding the
 * method. A failure returns to Idle and keeps the token and method data, so a retry resumes from
 * the furthest step reached.
 */
object PaypalFeature {

    /**
     * Carries the host activity so the token reply can start the PayPal flow in that same
     * activity.
     */
    private data class FetchClientToken(val hostActivity: FragmentActivity)

    private data class AddPaypalMethod(val addPaypalMethodData: AddPaypalMethodData)

    /**
     * A getter, so each use builds a new TextRef; this message also covers a failed start of the
     * PayPal flow.
     */
    private val tokenFailed get() = TextRef.ofResource(PaypalStrings.GetPaypalClientTokenFailed)

    private val addingFailed get() = TextRef.ofResource(PaypalStrings.AddingPaypalMethodFailed)

    /**
     * initialState is used as given, so a caller may start from an Idle that already holds a token
     * or method data and skip the steps those stand for.
     */
    internal fun buildFeature(
        initialState: PaypalFlowState,
        createPaypalClientTokenAction: CreatePaypalClientTokenAction,
        startPaypalFlowAction: StartPaypalFlowAction,
        completePaypalFlowAction: CompletePaypalFlowAction,
        addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction,
    ): Knot<PaypalFlowState, PaypalEvent> = knot<PaypalFlowState, PaypalEvent, Any> {
        state {
            initial = initialState
        }

        changes {
            reduce { change ->
                when (change) {
                    is PaypalEvent.HostAttached -> when (this) {
                        is Idle -> {
                            // Copied into locals so the null checks below smart-cast them.
                            val clientToken = clientToken
                            val addPaypalMethodData = addPaypalMethodData
                            // Example: Idle holding token t and no method data goes to
                            // RunningPaypalFlow(t) and starts the flow; holding both goes straight
                            // to adding the method; holding neither fetches a token.
                            when {
                                clientToken != null && addPaypalMethodData != null ->
                                    AddingPaypalMethod(clientToken, addPaypalMethodData) + AddPaypalMethod(addPaypalMethodData)
                                clientToken != null ->
                                    RunningPaypalFlow(clientToken) + StartPaypalFlow(change.hostActivity, clientToken)
                                else -> GettingClientToken + FetchClientToken(change.hostActivity)
                            }
                        }
                        // Back from PayPal: the browser-switch result completes the flow.
                        is RunningPaypalFlow ->
                            CompletingPaypalFlow(clientToken) + TryCompletePaypalFlow(change.hostActivity, clientToken)
                        // An attach while a request runs, or after Success, starts nothing new.
                        GettingClientToken,
                        is CompletingPaypalFlow,
                        is AddingPaypalMethod,
                        Success -> only
                    }
                    is PaypalEvent.ClientTokenReceived ->
                        if (this == GettingClientToken) {
                            // A token arriving in any other state, for example after a Failed
                            // moved to Idle, is dropped and not stored.
                            RunningPaypalFlow(change.clientToken) + StartPaypalFlow(change.hostActivity, change.clientToken)
                        } else only
                    is PaypalEvent.NoBrowserResult ->
                        if (this is CompletingPaypalFlow) RunningPaypalFlow(clientToken).only else only
                    is PaypalEvent.MethodDataReceived ->
                        if (this is CompletingPaypalFlow) {
                            AddingPaypalMethod(clientToken, change.addPaypalMethodData) + AddPaypalMethod(change.addPaypalMethodData)
                        } else only
                    is PaypalEvent.MethodAdded ->
                        if (this is AddingPaypalMethod) Success.only else only
                    is PaypalEvent.Failed ->
                        Idle(change.errorMessage, clientToken, addPaypalMethodData).only
                }
            }
        }

        actions {
            perform<FetchClientToken> {
                // switchMapSingle disposes the previous request when a new FetchClientToken
                // arrives, which cancels its coroutine, so only the latest reply becomes an event.
                switchMapSingle { action ->
                    rxSingle<PaypalEvent>(Dispatchers.Main) {
                        when (val result = createPaypalClientTokenAction.fetchItem()) {
                            is Result.Success -> PaypalEvent.ClientTokenReceived(action.hostActivity, result.data)
                            is Result.Failure -> PaypalEvent.Failed(tokenFailed)
                        }
                    }
                }
            }

            perform<StartPaypalFlow> {
                switchMap { action ->
                    rxObservable<PaypalEvent>(Dispatchers.Main) {
                        // A started flow emits nothing: the state stays running until the host
                        // comes back from PayPal.
                        val result = startPaypalFlowAction.tokenize(action.hostActivity, action.clientToken)
                        // Any other result emits nothing and the observable completes, leaving
                        // RunningPaypalFlow until the next HostAttached moves on to completing.
                        if (result == PayPalTokenizeStep.TokenizeResult.Failure) {
                            send(PaypalEvent.Failed(tokenFailed))
                        }
                    }
                }
            }

            perform<TryCompletePaypalFlow> {
                switchMap { action ->
                    rxObservable<PaypalEvent>(Dispatchers.Main) {
                        // Each browser-switch result becomes at most one event; a newer
                        // TryCompletePaypalFlow cancels this collection.
                        completePaypalFlowAction.launch(action.hostActivity, action.clientToken).collect { result ->
                            when (result) {
                                // Still completing: no event, the state stays
                                // CompletingPaypalFlow.
                                BrowserSwitchResult.Completing -> Unit
                                is BrowserSwitchResult.Success -> send(
                                    PaypalEvent.MethodDataReceived(AddPaypalMethodData(result.secureElement, result.nonce))
                                )
                                // Returns to RunningPaypalFlow, so the next HostAttached tries
                                // completing again with the same token.
                                BrowserSwitchResult.NoBrowserResult -> send(PaypalEvent.NoBrowserResult)
                                // Cancel and error both go to Idle with the token kept, so a retry
                                // resumes from that token instead of fetching a new one.
                                BrowserSwitchResult.UserCancelled,
                                BrowserSwitchResult.Error -> send(PaypalEvent.Failed(addingFailed))
                            }
                        }
                    }
                }
            }

            perform<AddPaypalMethod> {
                switchMapSingle { action ->
                    rxSingle<PaypalEvent>(Dispatchers.Main) {
                        val data = action.addPaypalMethodData
                        // Passes the nonce first, then the secure element; a failure returns to
                        // Idle keeping the method data, so a retry adds it again without going
                        // through PayPal.
                        when (addPaypalPaymentMethodAction.addPaypalPaymentMethod(data.nonce, data.secureElement)) {
                            is Result.Success -> PaypalEvent.MethodAdded
                            is Result.Failure -> PaypalEvent.Failed(addingFailed)
                        }
                    }
                }
            }
        }
    }
}

/** The store's change input under the name the view model sends events by. */
internal val Knot<PaypalFlowState, PaypalEvent>.events get() = change
