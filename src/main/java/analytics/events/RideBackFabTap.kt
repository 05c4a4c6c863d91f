/*
 * Singleton analytics event passing "ride_back_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideBackFabTap : PrefixedAnalyticsEvent("ride_back_fab_tap")
