/*
 * Singleton analytics event passing "banner_details" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object BannerDetails : PrefixedAnalyticsEvent("banner_details")
