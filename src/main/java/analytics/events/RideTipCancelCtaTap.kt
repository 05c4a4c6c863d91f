/*
 * Singleton analytics event passing "ride_tip_cancel_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideTipCancelCtaTap : PrefixedAnalyticsEvent("ride_tip_cancel_cta_tap")
