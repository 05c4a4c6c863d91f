/*
 * Creates a MarketingStatusFetcher around the tracker, typed as a ScheduledTask.
 */
package marketing

import app.tracking.Tracker

class MarketingStatusFetcherFactory {
    fun create(marketingAdapter: Tracker): ScheduledTask = MarketingStatusFetcher(
        marketingAdapter = marketingAdapter,
    )
}
