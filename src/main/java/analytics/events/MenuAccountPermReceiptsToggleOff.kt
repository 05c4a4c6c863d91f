/*
 * Singleton analytics event passing "menu_account_perm_receipts_toggle_off" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountPermReceiptsToggleOff : PrefixedAnalyticsEvent("menu_account_perm_receipts_toggle_off")
