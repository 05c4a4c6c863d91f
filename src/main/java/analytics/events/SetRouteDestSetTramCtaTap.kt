/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetTramCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setTram_cta_tap")
