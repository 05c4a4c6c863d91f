/*
 * Builds a Knot state machine that carries a PayPal payment method from an idle state, through
 * client-token retrieval, the PayPal flow and a browser switch, to success. The reducer in changes
 * is the only place state moves: it pairs each TicketItem change with the current PaypalFlowState
 * and may emit one action. The handlers in actions call the injected fetchers, completer and
 * switcher, then map their results back into TicketItem changes. A Failed change from any state
 * returns to IdleState while keeping clientToken and addPaypalMethodData, so a later Start resumes
 * from the furthest completed step.
 */
package app.checkout

import app.state.attachMachineLogger
import app.state.flowPerform
import app.payment6.BrowserSwitcher
import app.payment.PaypalCompleter
import app.payment.PaypalNonceFetcher
import app.payment.PaypalTokenFetcher
import app.result.Result
import app.status.Status
import app.text.TextRef
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import de.halfbit.knot3.knot

fun buildFeature(
  initialState: PaypalFlowState,
  nonceFetcher: PaypalNonceFetcher,
  attacher: PaypalCompleter,
  addPaypalMethod: BrowserSwitcher,
  tokenFetcher: PaypalTokenFetcher
) = createKnot(
    initialState,
    nonceFetcher,
    attacher,
    addPaypalMethod,
    tokenFetcher
)

private fun createKnot(
  initialState: PaypalFlowState,
  nonceFetcher: PaypalNonceFetcher,
  attacher: PaypalCompleter,
  addPaypalMethod: BrowserSwitcher,
  tokenFetcher: PaypalTokenFetcher
) = knot<PaypalFlowState, TicketItem, PaypalFlowAction> {
  attachMachineLogger("AddPaypal")

  state {
    initial = initialState
  }

  changes {
    // Start is accepted in every state; every other change is only valid in one state.
    reduce { change ->
      when (change) {
        is TicketItem.Start -> when (this) {
          is PaypalFlowState.IdleState -> {
            // Copied into locals so the null checks below smart-cast them to non-null values.
            val clientToken = this.clientToken
            val addPaypalMethodData = this.addPaypalMethodData
            // The order picks the furthest resumable step. With both values kept, the method data
            // is submitted again. With only a token, the PayPal flow restarts. With neither, a new
            // token is fetched.
            when {
              clientToken != null && addPaypalMethodData != null ->
                PaypalFlowState.AddingPaypalMethodState(clientToken, addPaypalMethodData)
                    .plus(AddPaypalMethodData(addPaypalMethodData))
              clientToken != null ->
                PaypalFlowState.RunningPaypalFlowState(clientToken)
                    .plus(StartPaypalFlow(change.hostActivity, clientToken))
              else ->
                PaypalFlowState.GettingClientTokenState
                    .plus(TryCompletePaypalFlow(change.hostActivity))
            }
          }
          is PaypalFlowState.RunningPaypalFlowState -> this.plus(
              AddPaypalEvent(change.hostActivity, clientToken)
          )
          // Start is ignored in these states; only leaves the state unchanged and emits no action.
          PaypalFlowState.GettingClientTokenState,
          is PaypalFlowState.CompletingPaypalFlowState,
          is PaypalFlowState.AddingPaypalMethodState,
          PaypalFlowState.SuccessState -> this.only
        }
        is TicketItem.ClientTokenReceived ->
          if (this == PaypalFlowState.GettingClientTokenState) {
            PaypalFlowState.RunningPaypalFlowState(change.clientToken)
                .plus(StartPaypalFlow(change.hostActivity, change.clientToken))
          } else {
            this.unexpected(change)
          }
        is TicketItem.NonceReceived ->
          if (this is PaypalFlowState.RunningPaypalFlowState) {
            // No action is emitted here; the state waits for AddMethodResult from the same
            // browser-switch stream.
            PaypalFlowState.CompletingPaypalFlowState(clientToken).only
          } else {
            this.unexpected(change)
          }
        is TicketItem.AddMethodResult ->
          if (this is PaypalFlowState.CompletingPaypalFlowState) {
            PaypalFlowState.AddingPaypalMethodState(clientToken, change.addPaypalMethodData)
                .plus(AddPaypalMethodData(change.addPaypalMethodData))
          } else {
            this.unexpected(change)
          }
        TicketItem.Completed ->
          if (this is PaypalFlowState.AddingPaypalMethodState) {
            PaypalFlowState.SuccessState.only
          } else {
            this.unexpected(change)
          }
        is TicketItem.Failed ->
          PaypalFlowState.IdleState(change.errorMessage, clientToken, addPaypalMethodData).only
      }
    }
  }

  actions {
    // The fetched data becomes the client token. A connectivity error keeps its own message, and
    // every other error maps to the generic unknownE2 text.
    flowPerform<TryCompletePaypalFlow> {
      map { action ->
        when (val result = nonceFetcher.fetch()) {
          is Result.Success -> TicketItem.ClientTokenReceived(action.hostActivity, result.data)
          is Result.Failure -> when (val error = result.error) {
            Status.Connectivity -> TicketItem.Failed(error.message)
            else -> TicketItem.Failed(TextRef.ofResource(R.string.unknownE2))
          }
        }
      }
    }

    flowPerform<StartPaypalFlow> {
      // A Completed result emits nothing, so the state stays RunningPaypalFlowState until another
      // Start produces AddPaypalEvent. A Failed result returns to IdleState with the token kept.
      mapNotNull { action ->
        when (attacher.complete(action.hostActivity, action.clientToken)) {
          PaypalCompleter.CompletionResult.Completed -> null
          PaypalCompleter.CompletionResult.Failed ->
            TicketItem.Failed(TextRef.ofResource(R.string.unknownE2))
        }
      }
    }

    flowPerform<AddPaypalEvent> {
      // flatMapConcat collects each switch stream fully before starting the next one. Several
      // results from one switch can therefore arrive in sequence, for example Returned followed by
      // Completed.
      flatMapConcat { action ->
        addPaypalMethod.start(action.hostActivity, action.clientToken)
            .mapNotNull { result ->
              when (result) {
                // Idle results are dropped and change no state.
                BrowserSwitcher.SwitchResult.Idle -> null
                BrowserSwitcher.SwitchResult.Returned -> TicketItem.NonceReceived
                is BrowserSwitcher.SwitchResult.Completed -> TicketItem.AddMethodResult(
                    PaypalMethodData(result.nonce, result.deviceData)
                )
                // Cancellation gets a PayPal-specific message instead of the generic one.
                BrowserSwitcher.SwitchResult.Cancelled ->
                  TicketItem.Failed(TextRef.ofResource(R.string.paypalFlowError))
                BrowserSwitcher.SwitchResult.Failed ->
                  TicketItem.Failed(TextRef.ofResource(R.string.unknownE2))
              }
            }
      }
    }

    // With switchMapSingle, a newer AddPaypalMethodData action disposes of the pending fetch. Only
    // the latest submission can produce Completed or Failed.
    perform<AddPaypalMethodData> {
      switchMapSingle { action ->
        tokenFetcher.fetch(
            action.addPaypalMethodData.nonce,
            action.addPaypalMethodData.deviceData
        )
            .map { result ->
              when (result) {
                is Result.Success -> TicketItem.Completed
                is Result.Failure -> when (val error = result.error) {
                  // Connectivity errors show their own message. Unknown and Known share the
                  // generic text, so the when covers every listed status.
                  Status.Connectivity -> TicketItem.Failed(error.message)
                  Status.Unknown,
                  is Status.Known -> TicketItem.Failed(TextRef.ofResource(R.string.unknownE2))
                }
              }
            }
      }
    }
  }
}
