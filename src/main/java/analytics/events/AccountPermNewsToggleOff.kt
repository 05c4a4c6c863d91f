/*
 * Singleton analytics event passing "menu_account_perm_news_toggle_off" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AccountPermNewsToggleOff : PrefixedAnalyticsEvent("menu_account_perm_news_toggle_off")
