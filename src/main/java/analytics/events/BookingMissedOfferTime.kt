/*
 * Singleton analytics event passing "booking_missedOfferTime" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object BookingMissedOfferTime : PrefixedAnalyticsEvent("booking_missedOfferTime")
