/*
 * Singleton analytics event passing "option_origin_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionOriginCtaTap : PrefixedAnalyticsEvent("option_origin_cta_tap")
