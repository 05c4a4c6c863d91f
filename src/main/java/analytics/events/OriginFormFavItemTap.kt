/*
 * Singleton analytics event passing "originForm_fav_item_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OriginFormFavItemTap : PrefixedAnalyticsEvent("originForm_fav_item_tap")
