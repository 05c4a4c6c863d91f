/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginStationCtaTap : PrefixedAnalyticsEvent("setRoute_origin_station_cta_tap")
