/*
 * Singleton analytics event passing "menu_purchases_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPurchasesBackCtaTap : PrefixedAnalyticsEvent("menu_purchases_back_cta_tap")
