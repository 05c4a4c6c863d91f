/*
 * Singleton analytics event passing "menu_account_edit_no_update_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountEditNoUpdateCtaTap : PrefixedAnalyticsEvent("menu_account_edit_no_update_cta_tap")
