/*
 * Singleton analytics event passing "ride_cancel_noVehicle" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelNoVehicle : PrefixedAnalyticsEvent("ride_cancel_noVehicle")
