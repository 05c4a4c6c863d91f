/*
 * Singleton analytics event passing "menu_account_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountCtaTap : PrefixedAnalyticsEvent("menu_account_cta_tap")
