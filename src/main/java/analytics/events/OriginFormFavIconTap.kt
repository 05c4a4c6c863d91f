/*
 * Singleton analytics event passing "originForm_fav_icon_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OriginFormFavIconTap : PrefixedAnalyticsEvent("originForm_fav_icon_tap")
