/*
 * Singleton analytics event passing "menu_account_edit_no_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountEditNoCtaTap : PrefixedAnalyticsEvent("menu_account_edit_no_cta_tap")
