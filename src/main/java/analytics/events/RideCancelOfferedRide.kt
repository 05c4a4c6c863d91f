/*
 * Singleton analytics event passing "ride_cancel_offeredRide" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelOfferedRide : PrefixedAnalyticsEvent("ride_cancel_offeredRide")
