/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetStationCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setStation_cta_tap")
