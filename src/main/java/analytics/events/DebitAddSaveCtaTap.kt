/*
 * Singleton analytics event passing "debit_add_save_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DebitAddSaveCtaTap : PrefixedAnalyticsEvent("debit_add_save_cta_tap")
