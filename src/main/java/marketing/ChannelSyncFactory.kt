/*
 * Wraps the given Tracker in a MarketingAdapterSync and returns it as a SuspendAction.
 */
package marketing

import app.tracking.Tracker

internal class ChannelSyncFactory {
  fun createChannelSync(marketingAdapter: Tracker): SuspendAction {
    return MarketingAdapterSync(marketingAdapter)
  }
}
