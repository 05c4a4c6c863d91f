/*
 * Singleton analytics event passing "menu_credits_buyCredit_back_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuCreditsBuyCreditBackCtaTap : PrefixedAnalyticsEvent("menu_credits_buyCredit_back_cta_tap")
