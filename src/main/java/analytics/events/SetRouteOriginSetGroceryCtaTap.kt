/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetGroceryCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setGrocery_cta_tap")
