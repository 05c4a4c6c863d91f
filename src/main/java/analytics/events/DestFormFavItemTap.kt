/*
 * Singleton analytics event passing "destForm_fav_item_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DestFormFavItemTap : PrefixedAnalyticsEvent("destForm_fav_item_tap")
