/*
 * Singleton analytics event passing "ride_additionalPsg_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideAdditionalPsgFabTap : PrefixedAnalyticsEvent("ride_additionalPsg_fab_tap")
