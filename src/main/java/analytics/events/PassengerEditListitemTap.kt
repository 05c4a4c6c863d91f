/*
 * Singleton analytics event passing "passenger_edit_listitem_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PassengerEditListitemTap : PrefixedAnalyticsEvent("passenger_edit_listitem_tap")
