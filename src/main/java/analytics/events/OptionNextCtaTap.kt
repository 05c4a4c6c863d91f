/*
 * Singleton analytics event passing "option_next_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionNextCtaTap : PrefixedAnalyticsEvent("option_next_cta_tap")
