/*
 * Singleton analytics event passing "ride_cancel_noStations" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelNoStations : PrefixedAnalyticsEvent("ride_cancel_noStations")
