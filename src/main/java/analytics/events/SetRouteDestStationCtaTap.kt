/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestStationCtaTap : PrefixedAnalyticsEvent("setRoute_dest_station_cta_tap")
