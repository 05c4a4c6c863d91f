/*
 * Singleton analytics event passing "menu_account_delete_cancel_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountDeleteCancelCtaTap : PrefixedAnalyticsEvent("menu_account_delete_cancel_cta_tap")
