/*
 * Singleton analytics event passing "destForm_fav_icon_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DestFormFavIconTap : PrefixedAnalyticsEvent("destForm_fav_icon_tap")
