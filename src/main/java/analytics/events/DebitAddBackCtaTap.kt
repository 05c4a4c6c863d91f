/*
 * Singleton analytics event passing "debit_add_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DebitAddBackCtaTap : PrefixedAnalyticsEvent("debit_add_back_cta_tap")
