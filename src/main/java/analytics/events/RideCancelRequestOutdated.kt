/*
 * Singleton analytics event passing "ride_cancel_requestOutdated" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelRequestOutdated : PrefixedAnalyticsEvent("ride_cancel_requestOutdated")
