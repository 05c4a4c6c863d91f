/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object TicketNoCtaTap : PrefixedAnalyticsEvent("ticket_no_cta_tap")
