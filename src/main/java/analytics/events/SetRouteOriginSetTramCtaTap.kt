/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetTramCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setTram_cta_tap")
