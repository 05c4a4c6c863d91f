/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetCoffeeCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setCoffee_cta_tap")
