/*
 * Singleton analytics event passing "originForm_fav_cancel_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OriginFormFavCancelTap : PrefixedAnalyticsEvent("originForm_fav_cancel_tap")
