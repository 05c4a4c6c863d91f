/*
 * Singleton analytics event passing "destForm_noFav_icon_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DestFormNoFavIconTap : PrefixedAnalyticsEvent("destForm_noFav_icon_tap")
