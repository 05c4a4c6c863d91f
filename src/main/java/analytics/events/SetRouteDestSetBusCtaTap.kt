/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetBusCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setBus_cta_tap")
