/*
 * Singleton analytics event passing "rating_cancel_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RatingCancelCtaTap : PrefixedAnalyticsEvent("rating_cancel_cta_tap")
