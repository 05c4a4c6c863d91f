/*
 * Singleton analytics event passing "payment_add_nat_cancel_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PaymentAddNatCancelCtaTap : PrefixedAnalyticsEvent("payment_add_nat_cancel_cta_tap")
