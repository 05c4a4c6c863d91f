/*
 * Singleton analytics event passing "passenger_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PassengerBackCtaTap : PrefixedAnalyticsEvent("passenger_back_cta_tap")
