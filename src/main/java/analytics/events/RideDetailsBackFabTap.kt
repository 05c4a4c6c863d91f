/*
 * Singleton analytics event passing "ride_details_back_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideDetailsBackFabTap : PrefixedAnalyticsEvent("ride_details_back_fab_tap")
