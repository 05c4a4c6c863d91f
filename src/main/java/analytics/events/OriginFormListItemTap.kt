/*
 * Singleton analytics event passing "originForm_listItem_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OriginFormListItemTap : PrefixedAnalyticsEvent("originForm_listItem_tap")
