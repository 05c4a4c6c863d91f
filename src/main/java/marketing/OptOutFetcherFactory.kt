/*
 * Wraps the tracker in a MarketingOptOutFetcher, exposed only as a Job.
 */
package marketing

import app.tracking.Tracker

class OptOutFetcherFactory {
    fun create(marketingAdapter: Tracker): Job = MarketingOptOutFetcher(marketingAdapter)
}
