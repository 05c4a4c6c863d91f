/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetBusCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setBus_cta_tap")
