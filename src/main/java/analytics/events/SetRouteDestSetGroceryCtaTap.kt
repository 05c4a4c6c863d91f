/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetGroceryCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setGrocery_cta_tap")
