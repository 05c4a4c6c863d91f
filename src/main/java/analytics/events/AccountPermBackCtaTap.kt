/*
 * Singleton analytics event passing "menu_account_perm_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountPermBackCtaTap : PrefixedAnalyticsEvent("menu_account_perm_back_cta_tap")
