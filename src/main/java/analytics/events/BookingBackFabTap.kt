/*
 * Singleton analytics event passing "booking_back_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object BookingBackFabTap : PrefixedAnalyticsEvent("booking_back_fab_tap")
