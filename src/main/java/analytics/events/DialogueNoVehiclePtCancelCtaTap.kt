/*
 * Singleton analytics event passing "dialogue_noVehicle_pt_cancel_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueNoVehiclePtCancelCtaTap : PrefixedAnalyticsEvent("dialogue_noVehicle_pt_cancel_cta_tap")
