/*
 * Singleton analytics event passing "menu_account_edit_no_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountEditNoBackCtaTap : PrefixedAnalyticsEvent("menu_account_edit_no_back_cta_tap")
