/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteTimeLaterCtaTap : PrefixedAnalyticsEvent("setRoute_time_later_cta_tap")
