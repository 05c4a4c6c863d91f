/*
 * Singleton analytics event passing "menu_legal_imprint_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuLegalImprintCtaTap : PrefixedAnalyticsEvent("menu_legal_imprint_cta_tap")
