/*
 * Singleton analytics event passing "destForm_fav_cancel_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DestFormFavCancelTap : PrefixedAnalyticsEvent("destForm_fav_cancel_tap")
