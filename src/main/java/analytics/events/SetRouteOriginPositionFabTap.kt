/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginPositionFabTap : PrefixedAnalyticsEvent("setRoute_origin_position_fab_tap")
