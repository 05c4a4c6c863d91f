/*
 * Singleton analytics event passing "fenleTro_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object FenleTroBackCtaTap : PrefixedAnalyticsEvent("fenleTro_back_cta_tap")
