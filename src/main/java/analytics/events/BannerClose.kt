/*
 * Singleton analytics event passing "banner_close" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object BannerClose : PrefixedAnalyticsEvent("banner_close")
