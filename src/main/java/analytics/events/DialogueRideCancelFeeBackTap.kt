/*
 * Singleton analytics event passing "dialogue_rideCancel_fee_back_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogueRideCancelFeeBackTap : PrefixedAnalyticsEvent("dialogue_rideCancel_fee_back_tap")
