/*
 * Wraps the given Tracker in a MarketingSync and returns it as a SuspendWorker.
 */
package marketing

import app.tracking.Tracker

internal class MarketingSyncerFactory {
  fun createMarketingSyncer(marketingAdapter: Tracker): SuspendWorker {
    return MarketingSync(marketingAdapter)
  }
}
