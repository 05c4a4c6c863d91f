/*
 * Singleton analytics event passing "menu_account_edit_name_update_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountEditNameUpdateCtaTap : PrefixedAnalyticsEvent("menu_account_edit_name_update_cta_tap")
