/*
 * Singleton analytics event passing "ride_cancel_driverCancelled" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelDriverCancelled : PrefixedAnalyticsEvent("ride_cancel_driverCancelled")
