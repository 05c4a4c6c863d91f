/*
 * Singleton analytics event passing "menu_account_perm_privacy_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuAccountPermPrivacyCtaTap : PrefixedAnalyticsEvent("menu_account_perm_privacy_cta_tap")
