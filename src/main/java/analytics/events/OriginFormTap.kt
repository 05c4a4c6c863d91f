/*
 * Singleton analytics event passing "originForm_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OriginFormTap : PrefixedAnalyticsEvent("originForm_tap")
