/*
 * Singleton analytics event passing "ride_cancel_expiredRide" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelExpiredRide : PrefixedAnalyticsEvent("ride_cancel_expiredRide")
