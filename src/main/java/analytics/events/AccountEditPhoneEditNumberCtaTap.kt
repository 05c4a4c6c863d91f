/*
 * Singleton analytics event passing "menu_account_editPhone_editNo_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountEditPhoneEditNumberCtaTap : PrefixedAnalyticsEvent("menu_account_editPhone_editNo_cta_tap")
