/*
 * Singleton analytics event passing "ride_cancel_outdatedRequest" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelOutdatedRequest : PrefixedAnalyticsEvent("ride_cancel_outdatedRequest")
