/*
 * Singleton analytics event passing "menu_payment_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPaymentCtaTap : PrefixedAnalyticsEvent("menu_payment_cta_tap")
