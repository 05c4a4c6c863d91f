/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteTimeNowCtaTap : PrefixedAnalyticsEvent("setRoute_time_now_cta_tap")
