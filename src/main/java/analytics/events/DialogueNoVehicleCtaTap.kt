/*
 * Singleton analytics event passing "dialogue_noVehicle_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueNoVehicleCtaTap : PrefixedAnalyticsEvent("dialogue_noVehicle_cta_tap")
