/*
 * Singleton analytics event passing "menu_payment_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPaymentBackCtaTap : PrefixedAnalyticsEvent("menu_payment_back_cta_tap")
