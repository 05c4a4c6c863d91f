/*
 * Singleton analytics event passing "destForm_fav_save_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DestFormFavSaveTap : PrefixedAnalyticsEvent("destForm_fav_save_tap")
