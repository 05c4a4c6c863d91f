/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRoutePositionFabTap : PrefixedAnalyticsEvent("setRoute_position_fab_tap")
