/*
 * Singleton analytics event passing "menu_account_edit_mail_update_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountEditMailUpdateCtaTap : PrefixedAnalyticsEvent("menu_account_edit_mail_update_cta_tap")
