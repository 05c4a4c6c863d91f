/*
 * Singleton analytics event passing "menu_account_editPhone_noSms_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountEditPhoneNoSmsCtaTap : PrefixedAnalyticsEvent("menu_account_editPhone_noSms_cta_tap")
