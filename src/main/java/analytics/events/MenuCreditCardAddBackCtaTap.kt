/*
 * Singleton analytics event passing "menu_creditCard_add_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuCreditCardAddBackCtaTap : PrefixedAnalyticsEvent("menu_creditCard_add_back_cta_tap")
