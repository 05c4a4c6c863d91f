/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetWinebarCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setWinebar_cta_tap")
