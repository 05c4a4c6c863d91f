/*
 * Adapts a Tracker to IterableWorker: runAll copies the iterable into a list and passes all of it
 * to updateTags in one call.
 */
package marketing

import app.tracking.Tracker

internal class MarketingChannelUpdater(private val marketingAdapter: Tracker) : IterableWorker {

  override suspend fun runAll(iterable: Iterable<String>) {
    marketingAdapter.updateTags(iterable.toList())
  }
}
