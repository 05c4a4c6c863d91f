/*
 * Singleton analytics event passing "menu_credits_buyCredit_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuCreditsBuyCreditTap : PrefixedAnalyticsEvent("menu_credits_buyCredit_tap")
