/*
 * Singleton analytics event passing "menu_account_edit_mail_cancel_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountEditMailCancelCtaTap : PrefixedAnalyticsEvent("menu_account_edit_mail_cancel_cta_tap")
