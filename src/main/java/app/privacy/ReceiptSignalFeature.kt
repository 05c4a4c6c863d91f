package app.privacy

import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import state.PrivacyAction
import state.PrivacyEvents
import state.PrivacyState

internal class ReceiptSignalFeature(
  private val signaler: g40.b_2<PrivacyEvents>
) : BookingFlow {
  override fun register(knot: CompositeKnot<PrivacyState>) {
    knot.registerPrime<Any, PrivacyAction> {
      actions {
        // Forwards the event of each PrivacyAction.Event to signaler; state is untouched.
        watch<PrivacyAction.Event> {
          signaler.onNext(it.event)
        }
      }
    }
  }
}
