/*
 * Singleton analytics event passing "connect_menu_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ConnectMenuFabTap : PrefixedAnalyticsEvent("connect_menu_fab_tap")
