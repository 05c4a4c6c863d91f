/*
 * Forwards each PrivacyAction.Event that the knot emits into a publish subject, so that
 * subscribers receive the reducers' events as a stream.
 */
package app.privacy

import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import consent.PrivacyAction
import consent.PrivacyEvents
import consent.PrivacyState
import io.reactivex.rxjava3.subjects.PublishSubject

internal class ReceiptSignalFeature(
  private val signaler: PublishSubject<PrivacyEvents>
) : BookingFlow<PrivacyState> {
  override fun register(knot: CompositeKnot<PrivacyState>) {
    knot.registerPrime<Any, PrivacyAction> {
      actions {
        watch<PrivacyAction.Event> {
          // A PublishSubject delivers only to current subscribers, so an event emitted while no
          // one is subscribed is lost.
          signaler.onNext(it.event)
        }
      }
    }
  }
}
