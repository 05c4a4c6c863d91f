/*
 * Singleton analytics event passing "passenger_remove_icon_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PassengerRemoveIconTap : PrefixedAnalyticsEvent("passenger_remove_icon_tap")
