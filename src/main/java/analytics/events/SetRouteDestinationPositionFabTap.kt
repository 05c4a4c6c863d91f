/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestinationPositionFabTap : PrefixedAnalyticsEvent("setRoute_destination_position_fab_tap")
