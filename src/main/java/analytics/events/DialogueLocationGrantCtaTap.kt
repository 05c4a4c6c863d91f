/*
 * Singleton analytics event passing "dialogue_location_grant_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueLocationGrantCtaTap : PrefixedAnalyticsEvent("dialogue_location_grant_cta_tap")
