/*
 * Singleton analytics event passing "ride_cancel_noReason" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelNoReason : PrefixedAnalyticsEvent("ride_cancel_noReason")
