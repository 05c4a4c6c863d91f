/*
 * Singleton analytics event passing "ride_cancel_driverRejects" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelDriverRejects : PrefixedAnalyticsEvent("ride_cancel_driverRejects")
