/*
 * Singleton analytics event passing "rating_submit_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RatingSubmitCtaTap : PrefixedAnalyticsEvent("rating_submit_cta_tap")
