/*
 * Singleton analytics event passing "menu_perm_marketing_message_toggle_on" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPermMarketingMessageToggleOn : PrefixedAnalyticsEvent("menu_perm_marketing_message_toggle_on")
