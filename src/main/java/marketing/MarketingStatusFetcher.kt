/*
 * A scheduled task whose result is just the tracker's clearSession outcome.
 */
package marketing

import app.tracking.Tracker

class MarketingStatusFetcher(private val marketingAdapter: Tracker) : ScheduledTask {
    override suspend fun runScheduled(): Boolean {
        return marketingAdapter.clearSession()
    }
}
