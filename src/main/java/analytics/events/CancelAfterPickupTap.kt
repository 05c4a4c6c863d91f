/*
 * Singleton analytics event passing "ride_cancel_afterPickup_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object CancelAfterPickupTap : PrefixedAnalyticsEvent("ride_cancel_afterPickup_tap")
