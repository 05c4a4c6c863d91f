/*
 * Each run logs a null event, then turns opt-in off and then debug mode off on the tracker.
 */
package marketing

import app.tracking.Tracker

internal class MarketingSync(private val marketingAdapter: Tracker) : SuspendWorker {

  override suspend fun run() {
    marketingAdapter.logEvent(null)
    marketingAdapter.setOptIn(false)
    marketingAdapter.setDebugMode(false)
  }
}
