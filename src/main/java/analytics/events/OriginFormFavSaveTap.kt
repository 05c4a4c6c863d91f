/*
 * Singleton analytics event passing "originForm_fav_save_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OriginFormFavSaveTap : PrefixedAnalyticsEvent("originForm_fav_save_tap")
