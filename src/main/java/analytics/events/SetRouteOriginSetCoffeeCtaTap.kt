/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetCoffeeCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setCoffee_cta_tap")
