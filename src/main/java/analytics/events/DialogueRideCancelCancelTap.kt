/*
 * Singleton analytics event passing "dialogue_rideCancel_cancel_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueRideCancelCancelTap : PrefixedAnalyticsEvent("dialogue_rideCancel_cancel_tap")
