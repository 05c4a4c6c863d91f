/*
 * Singleton analytics event passing "dialogue_rideCancel_back_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueRideCancelBackTap : PrefixedAnalyticsEvent("dialogue_rideCancel_back_tap")
