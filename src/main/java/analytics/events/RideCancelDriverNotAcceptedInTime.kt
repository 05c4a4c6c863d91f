/*
 * Singleton analytics event passing "ride_cancel_driverNotAcceptedInTime" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideCancelDriverNotAcceptedInTime : PrefixedAnalyticsEvent("ride_cancel_driverNotAcceptedInTime")
