package app.privacy

import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import state.PrivacyAction
import state.PrivacyEvents
import state.PrivacyState
import state.SetupEvents

class ReceiptSetupFeature : BookingFlow {
  override fun register(knot: CompositeKnot<PrivacyState>) {
    knot.registerPrime<SetupEvents, PrivacyAction> {
      changes {
        // Reset discards the ready state, including any consent and pending request.
        reduce<SetupEvents.Reset> {
          whenState<PrivacyState.Ready> {
            PrivacyState.Initial().only
          }
        }
        // Confirm keeps the state and emits PrivacyEvents.Reset as an action.
        reduce<SetupEvents.Confirm> {
          whenState<PrivacyState.Ready> {
            this + PrivacyAction.Event(PrivacyEvents.Reset)
          }
        }
      }
    }
  }
}
