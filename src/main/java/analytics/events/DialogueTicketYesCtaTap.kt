/*
 * Singleton analytics event passing "dialogue_ticket_yes_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueTicketYesCtaTap : PrefixedAnalyticsEvent("dialogue_ticket_yes_cta_tap")
