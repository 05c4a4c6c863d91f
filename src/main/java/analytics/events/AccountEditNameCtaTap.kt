/*
 * Singleton analytics event passing "menu_account_edit_name_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountEditNameCtaTap : PrefixedAnalyticsEvent("menu_account_edit_name_cta_tap")
