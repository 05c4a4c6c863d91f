/*
 * Singleton analytics event passing "ride_share_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideShareCtaTap : PrefixedAnalyticsEvent("ride_share_cta_tap")
