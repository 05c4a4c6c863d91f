/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetWinebarCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setWinebar_cta_tap")
