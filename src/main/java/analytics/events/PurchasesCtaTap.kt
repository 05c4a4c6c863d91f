/*
 * Singleton analytics event passing "purchases_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PurchasesCtaTap : PrefixedAnalyticsEvent("purchases_cta_tap")
