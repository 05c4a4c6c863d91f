/*
 * Singleton analytics event passing "passes_buy_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PassesBuyCtaTap : PrefixedAnalyticsEvent("passes_buy_cta_tap")
