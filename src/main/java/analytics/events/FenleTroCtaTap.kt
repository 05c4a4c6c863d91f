/*
 * Singleton analytics event passing "fenleTro_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object FenleTroCtaTap : PrefixedAnalyticsEvent("fenleTro_cta_tap")
