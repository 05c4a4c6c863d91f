/*
 * Singleton analytics event passing "rating_individual_filled" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IndividualRatingFilled : PrefixedAnalyticsEvent("rating_individual_filled")
