/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginRestaurantCtaTap : PrefixedAnalyticsEvent("setRoute_origin_restaurant_cta_tap")
