/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestinationNextCtaTap : PrefixedAnalyticsEvent("setRoute_destination_next_cta_tap")
