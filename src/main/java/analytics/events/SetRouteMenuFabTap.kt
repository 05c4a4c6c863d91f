/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteMenuFabTap : PrefixedAnalyticsEvent("setRoute_menu_fab_tap")
