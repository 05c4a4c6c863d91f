/*
 * Singleton analytics event passing "dialogue_rideCancel_fee_cancel_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueRideCancelFeeCancelTap : PrefixedAnalyticsEvent("dialogue_rideCancel_fee_cancel_tap")
