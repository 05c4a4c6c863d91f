/*
 * Singleton analytics event passing "menu_account_concession_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountConcessionCtaTap : PrefixedAnalyticsEvent("menu_account_concession_cta_tap")
