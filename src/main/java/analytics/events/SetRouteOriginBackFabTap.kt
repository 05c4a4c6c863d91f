/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginBackFabTap : PrefixedAnalyticsEvent("setRoute_origin_back_fab_tap")
