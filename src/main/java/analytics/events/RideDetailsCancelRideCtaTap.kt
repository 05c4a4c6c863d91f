/*
 * Singleton analytics event passing "ride_details_cancelRide_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideDetailsCancelRideCtaTap : PrefixedAnalyticsEvent("ride_details_cancelRide_cta_tap")
