/*
 * Switches where analytics go as the tracking state changes. Active turns on Firebase collection
 * and routes events to a Firebase destination, and any other state turns collection off and routes
 * events to the logging destination.
 */
package tracking

import com.google.firebase.analytics.FirebaseAnalytics
import tracking2.EventValidator
import tracking2.FirebaseTrackingDestination
import tracking2.LoggingTrackingDestination
import tracking2.TrackingDestination
import java.util.concurrent.atomic.AtomicReference

class Tracker(
  firebaseAnalytics: FirebaseAnalytics,
  trackingConfiguration: ApiResultMapper,
  eventValidator: EventValidator
) {
  /**
   * Starts as the logging destination so events logged before the first state arrives still have a
   * target. It is declared before init because the subscription made there writes to it.
   */
  internal val state = AtomicReference<TrackingDestination>(LoggingTrackingDestination)

  private fun updateState(
    firebaseAnalytics: FirebaseAnalytics,
    eventValidator: EventValidator,
    it: TrackingState
  ) {
    val destination = when (it) {
      TrackingState.Active -> {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        FirebaseTrackingDestination(firebaseAnalytics, eventValidator)
      }

      else -> {
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        LoggingTrackingDestination
      }
    }

    // Collection is switched before the swap, and callers of state.get() see either the old
    // destination or the new one.
    state.set(destination)
  }

  init {
    trackingConfiguration
      .trackingState()
      .subscribe { updateState(firebaseAnalytics, eventValidator, it) }
  }
}
