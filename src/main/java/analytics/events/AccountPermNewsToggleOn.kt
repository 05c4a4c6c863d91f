/*
 * Singleton analytics event passing "menu_account_perm_news_toggle_on" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountPermNewsToggleOn : PrefixedAnalyticsEvent("menu_account_perm_news_toggle_on")
