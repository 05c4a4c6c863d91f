/*
 * Singleton analytics event passing "dialogue_noVehicle_pt_openApp_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueNoVehiclePtOpenAppCtaTap : PrefixedAnalyticsEvent("dialogue_noVehicle_pt_openApp_cta_tap")
