/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestinationMenuFabTap : PrefixedAnalyticsEvent("setRoute_destination_menu_fab_tap")
