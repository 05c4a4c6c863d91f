/*
 * Singleton analytics event passing "menu_legal_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuLegalBackCtaTap : PrefixedAnalyticsEvent("menu_legal_back_cta_tap")
