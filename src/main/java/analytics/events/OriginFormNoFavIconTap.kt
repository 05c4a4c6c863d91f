/*
 * Singleton analytics event passing "originForm_noFav_icon_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OriginFormNoFavIconTap : PrefixedAnalyticsEvent("originForm_noFav_icon_tap")
