/*
 * Singleton analytics event passing "menu_legal_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuLegalCtaTap : PrefixedAnalyticsEvent("menu_legal_cta_tap")
