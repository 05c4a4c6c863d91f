/*
 * Singleton analytics event passing "promoCodes_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PromoCodesCtaTap : PrefixedAnalyticsEvent("promoCodes_cta_tap")
