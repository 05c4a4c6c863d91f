/*
 * Singleton analytics event passing "option_passenger_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionPassengerCtaTap : PrefixedAnalyticsEvent("option_passenger_cta_tap")
