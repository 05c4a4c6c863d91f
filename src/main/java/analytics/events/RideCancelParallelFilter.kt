/*
 * Singleton analytics event passing "ride_cancel_parallelFilter" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelParallelFilter : PrefixedAnalyticsEvent("ride_cancel_parallelFilter")
