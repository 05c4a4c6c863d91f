/*
 * Singleton analytics event passing "ride_tip_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideTipCtaTap : PrefixedAnalyticsEvent("ride_tip_cta_tap")
