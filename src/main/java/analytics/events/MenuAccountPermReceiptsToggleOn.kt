/*
 * Singleton analytics event passing "menu_account_perm_receipts_toggle_on" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountPermReceiptsToggleOn : PrefixedAnalyticsEvent("menu_account_perm_receipts_toggle_on")
