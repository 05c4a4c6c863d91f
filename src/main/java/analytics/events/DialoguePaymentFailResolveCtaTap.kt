/*
 * Singleton analytics event passing "dialogue_paymentFail_resolve_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialoguePaymentFailResolveCtaTap : PrefixedAnalyticsEvent("dialogue_paymentFail_resolve_cta_tap")
