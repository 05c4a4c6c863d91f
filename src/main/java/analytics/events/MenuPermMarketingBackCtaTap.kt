/*
 * Singleton analytics event passing "menu_perm_marketing_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPermMarketingBackCtaTap : PrefixedAnalyticsEvent("menu_perm_marketing_back_cta_tap")
