/*
 * Singleton analytics event passing "menu_account_edit_no_cancel_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountEditNoCancelCtaTap : PrefixedAnalyticsEvent("menu_account_edit_no_cancel_cta_tap")
