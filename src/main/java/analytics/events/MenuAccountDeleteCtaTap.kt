/*
 * Singleton analytics event passing "menu_account_delete_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountDeleteCtaTap : PrefixedAnalyticsEvent("menu_account_delete_cta_tap")
