/*
 * Singleton analytics event passing "menu_account_edit_mail_back_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountEditMailBackCtaTap : PrefixedAnalyticsEvent("menu_account_edit_mail_back_cta_tap")
