/*
 * Singleton analytics event passing "menu_perm_marketing_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPermMarketingCtaTap : PrefixedAnalyticsEvent("menu_perm_marketing_cta_tap")
