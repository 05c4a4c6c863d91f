/*
 * Singleton analytics event passing "ride_details_cancel_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideDetailsCancelCtaTap : PrefixedAnalyticsEvent("ride_details_cancel_cta_tap")
