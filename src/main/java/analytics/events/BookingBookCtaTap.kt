/*
 * Singleton analytics event passing "booking_book_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object BookingBookCtaTap : PrefixedAnalyticsEvent("booking_book_cta_tap")
