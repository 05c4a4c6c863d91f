/*
 * Singleton analytics event passing "ride_details_cancel_general" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideDetailsCancelGeneral : PrefixedAnalyticsEvent("ride_details_cancel_general")
