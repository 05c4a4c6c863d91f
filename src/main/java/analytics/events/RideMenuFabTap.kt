/*
 * Singleton analytics event passing "ride_menu_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideMenuFabTap : PrefixedAnalyticsEvent("ride_menu_fab_tap")
