/*
 * Singleton analytics event passing "payment_add_nat_add_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PaymentAddNatAddCtaTap : PrefixedAnalyticsEvent("payment_add_nat_add_cta_tap")
