/*
 * Singleton analytics event passing "menu_credits_add" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuCreditsAdd : PrefixedAnalyticsEvent("menu_credits_add")
