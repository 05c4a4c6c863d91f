/*
 * Singleton analytics event passing "ride_ticket_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideTicketCtaTap : PrefixedAnalyticsEvent("ride_ticket_cta_tap")
