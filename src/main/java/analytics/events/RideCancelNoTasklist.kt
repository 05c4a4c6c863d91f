/*
 * Singleton analytics event passing "ride_cancel_noTasklist" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelNoTasklist : PrefixedAnalyticsEvent("ride_cancel_noTasklist")
