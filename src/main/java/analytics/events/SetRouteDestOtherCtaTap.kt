/*
 * Singleton analytics event passing "setRoute_dest_other_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object SetRouteDestOtherCtaTap : PrefixedAnalyticsEvent("setRoute_dest_other_cta_tap")
