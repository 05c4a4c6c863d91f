/*
 * Singleton analytics event passing "booking_position_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object BookingPositionFabTap : PrefixedAnalyticsEvent("booking_position_fab_tap")
