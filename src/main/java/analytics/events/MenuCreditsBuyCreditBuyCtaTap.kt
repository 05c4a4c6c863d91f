/*
 * Singleton analytics event passing "menu_credits_buyCredit_buy_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuCreditsBuyCreditBuyCtaTap : PrefixedAnalyticsEvent("menu_credits_buyCredit_buy_cta_tap")
