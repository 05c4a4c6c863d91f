/*
 * Singleton analytics event passing "dialog_paymethods_cancel_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogPaymethodsCancelCtaTap : PrefixedAnalyticsEvent("dialog_paymethods_cancel_cta_tap")
