/*
 * Singleton analytics event passing "ride_details_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideDetailsCtaTap : PrefixedAnalyticsEvent("ride_details_cta_tap")
