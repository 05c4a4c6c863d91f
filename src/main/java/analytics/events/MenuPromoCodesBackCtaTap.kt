/*
 * Singleton analytics event passing "menu_promoCodes_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPromoCodesBackCtaTap : PrefixedAnalyticsEvent("menu_promoCodes_back_cta_tap")
