/*
 * Singleton analytics event passing "destinationForm_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DestinationFormTap : PrefixedAnalyticsEvent("destinationForm_tap")
