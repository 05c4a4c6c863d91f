/*
 * Singleton analytics event passing "menu_bookings_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuBookingsCtaTap : PrefixedAnalyticsEvent("menu_bookings_cta_tap")
