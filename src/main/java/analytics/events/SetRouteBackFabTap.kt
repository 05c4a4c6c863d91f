/*
 * Singleton analytics event passing "setRoute_back_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object SetRouteBackFabTap : PrefixedAnalyticsEvent("setRoute_back_fab_tap")
