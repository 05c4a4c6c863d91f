/*
 * Singleton analytics event passing "menu_creditCard_add_save_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuCreditCardAddSaveCtaTap : PrefixedAnalyticsEvent("menu_creditCard_add_save_cta_tap")
