/*
 * Wraps the given Tracker in a MarketingChannelUpdater and returns it as an IterableWorker.
 */
package marketing

import app.tracking.Tracker

internal class ChannelUpdaterFactory {
  fun createChannelUpdater(marketingAdapter: Tracker): IterableWorker {
    return MarketingChannelUpdater(marketingAdapter)
  }
}
