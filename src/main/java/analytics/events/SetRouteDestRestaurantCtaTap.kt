/*
 * Singleton analytics event passing "setRoute_dest_restaurant_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object SetRouteDestRestaurantCtaTap : PrefixedAnalyticsEvent("setRoute_dest_restaurant_cta_tap")
