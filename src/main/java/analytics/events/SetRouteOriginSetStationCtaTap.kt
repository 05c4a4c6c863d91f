/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetStationCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setStation_cta_tap")
