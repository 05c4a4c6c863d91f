/*
 * Singleton analytics event passing "ride_cancel_unknownReason" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelUnknownReason : PrefixedAnalyticsEvent("ride_cancel_unknownReason")
