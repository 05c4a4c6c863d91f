/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginNextCtaTap : PrefixedAnalyticsEvent("setRoute_origin_next_cta_tap")
