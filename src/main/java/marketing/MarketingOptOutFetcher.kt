/*
 * A Job that returns the tracker's fetchSession result unchanged.
 */
package marketing

import app.tracking.Tracker

class MarketingOptOutFetcher(private val marketingAdapter: Tracker) : Job {
    override suspend fun runJob(): Boolean {
        return marketingAdapter.fetchSession()
    }
}
