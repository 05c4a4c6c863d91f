/*
 * Toggles the user's receipt setting in a request-and-result cycle. A Checked change either does
 * nothing, switches the receipt off and raises the email dialog, or records a pending request and
 * emits a SetUserReceipt action. The performer submits that action and feeds back a Success or
 * Failure that carries the same action. The reducers apply a result only while it equals the
 * pending action, so a result for an older request is ignored.
 */
package app.privacy

import app.account.ReceiptSubmitter
import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import app.state.flowPerform
import kotlinx.coroutines.flow.map
import app.resources.AppResourceIds
import app.result.Result
import consent.ConsentRecord
import consent.PrivacyAction
import consent.PrivacyEvents
import consent.PrivacyState
import app.status.Status
import app.text.TextRef

/**
 * A [BookingFlow] behavior module that supports the [PrivacyAction.SetUserReceipt] action.
 */
internal class SetUserReceiptFeature(
  private val setUserReceiptAction: ReceiptSubmitter
) : BookingFlow<PrivacyState> {
  override fun register(knot: CompositeKnot<PrivacyState>) {
    knot.registerPrime<SetUserReceiptResult, PrivacyAction> {
      changes {
        reduce<SetUserReceiptResult.Checked> { change ->
          whenState<PrivacyState.Loaded> {
            when {
              receipt == null -> only
              // No request is made when the receipt's on flag already matches the requested value.
              receipt.on == change.on -> only
              userEmail == null -> {
                // Without an email the receipt can't be set; switch off and raise the intent event.
                val action = PrivacyEvents.IntentEvent(missingEmailDialog()).toAction()
                // No pending record is created here, so a later result can't match anything.
                copy(receipt = receipt.copy(enabled = false)) + action
              }
              else -> {
                val action = PrivacyAction.SetUserReceipt(userEmail, userVersion, change.on)
                // The stored action is what later results are compared with, using ==.
                val pending = ConsentRecord.Pending(change.on, action)
                copy(receipt = receipt.copy(pending = pending)) + action
              }
            }
          }
        }
        reduce<SetUserReceiptResult.Checked.Success> { change ->
          whenState<PrivacyState.Loaded> {
            when {
              receipt == null -> only
              // Example: the user switches the receipt on and then off before the first reply
              // arrives. Pending now holds the off request, so the on result differs and falls
              // through to only.
              change.action == receipt.pending?.action -> {
                val updated = receipt.copy(enabled = change.on, pending = null)
                // The returned version is kept as userVersion, which the next Checked change puts
                // into its SetUserReceipt.
                copy(userVersion = change.version, receipt = updated).only
              }
              else -> only
            }
          }
        }
        reduce<SetUserReceiptResult.Checked.Failure> { change ->
          whenState<PrivacyState.Loaded> {
            when {
              receipt == null -> only
              change.action == receipt.pending?.action -> {
                // Enabled is left as it was. Only the pending record is cleared, and with a null
                // message no ActionEvent is built.
                val updated = receipt.copy(pending = null)
                val action = change.message?.let { PrivacyEvents.ActionEvent(it).toAction() }
                copy(receipt = updated) + action
              }
              else -> only
            }
          }
        }
      }
      actions {
        // Each SetUserReceipt is submitted, and the outcome becomes a change that carries the same
        // action back to the reducers.
        flowPerform<PrivacyAction.SetUserReceipt> {
          map { action ->
            when (val result = setUserReceiptAction.submit(action.userId, action.email, action.on)) {
              is Result.Success -> SetUserReceiptResult.Checked.Success(
                version = result.data.version,
                on = result.data.isOn,
                action = action
              )
              is Result.Failure -> when (result.error) {
                // Connectivity and unknown errors get fixed resource messages, while a known error
                // passes its own message through.
                Status.Connectivity -> SetUserReceiptResult.Checked.Failure(
                  message = TextRef.ofResource(AppResourceIds.connectivityErrorMessage),
                  action = action
                )
                is Status.Known -> SetUserReceiptResult.Checked.Failure(
                  result.error.errorMessage,
                  action
                )
                Status.Unknown -> SetUserReceiptResult.Checked.Failure(
                  message = TextRef.ofResource(AppResourceIds.unknownErrorMessage),
                  action = action
                )
              }
            }
          }
        }
      }
    }
  }

  sealed class SetUserReceiptResult {
    /**
     * Holds the toggle value that the user requested.
     */
    data class Checked(
      val on: Boolean
    ) : SetUserReceiptResult() {
      /**
       * Extends SetUserReceiptResult directly rather than Checked, so only its own reducer handles
       * it.
       */
      data class Success(
        val version: Int,
        val on: Boolean,
        val action: PrivacyAction.SetUserReceipt
      ) : SetUserReceiptResult()

      data class Failure(
        val message: TextRef?,
        val action: PrivacyAction.SetUserReceipt
      ) : SetUserReceiptResult()
    }
  }
}
