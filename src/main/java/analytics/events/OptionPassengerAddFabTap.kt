/*
 * Singleton analytics event passing "option_passenger_add_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionPassengerAddFabTap : PrefixedAnalyticsEvent("option_passenger_add_fab_tap")
