/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestinationBackFabTap : PrefixedAnalyticsEvent("setRoute_destination_back_fab_tap")
