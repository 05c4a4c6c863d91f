/*
 * Singleton analytics event passing "dialog_paymethods_delete_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogPaymethodsDeleteCtaTap : PrefixedAnalyticsEvent("dialog_paymethods_delete_cta_tap")
