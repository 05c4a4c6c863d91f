/*
 * Handles the setup intents on the privacy knot. A Reset sends a loaded state back to loading, and
 * a Confirm keeps the state and emits the reset event as an action.
 */
package app.privacy

import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import consent.PrivacyAction
import consent.PrivacyEvents
import consent.PrivacyState
import consent.PrivacyIntent as SetupEvents

class ReceiptSetupFeature : BookingFlow<PrivacyState> {
  override fun register(knot: CompositeKnot<PrivacyState>) {
    knot.registerPrime<SetupEvents, PrivacyAction> {
      changes {
        reduce<SetupEvents.Reset> {
          whenState<PrivacyState.Loaded> {
            PrivacyState.Loading.only
          }
        }
        reduce<SetupEvents.Confirm> {
          whenState<PrivacyState.Loaded> {
            // The state is unchanged; only the event action is queued.
            this + PrivacyAction.Event(PrivacyEvents.Reset)
          }
        }
      }
    }
  }
}
