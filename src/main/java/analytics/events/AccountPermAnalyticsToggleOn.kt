/*
 * Singleton analytics event passing "menu_account_perm_analytics_toggle_on" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountPermAnalyticsToggleOn : PrefixedAnalyticsEvent("menu_account_perm_analytics_toggle_on")
