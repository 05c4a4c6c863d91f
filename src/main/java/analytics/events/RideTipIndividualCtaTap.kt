/*
 * Singleton analytics event passing "ride_tip_individual_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideTipIndividualCtaTap : PrefixedAnalyticsEvent("ride_tip_individual_cta_tap")
