/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginMenuFabTap : PrefixedAnalyticsEvent("setRoute_origin_menu_fab_tap")
