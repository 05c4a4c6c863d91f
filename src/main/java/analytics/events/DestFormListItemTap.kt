/*
 * Singleton analytics event passing "destForm_listItem_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DestFormListItemTap : PrefixedAnalyticsEvent("destForm_listItem_tap")
