/*
 * Singleton analytics event passing "option_menu_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionMenuFabTap : PrefixedAnalyticsEvent("option_menu_fab_tap")
