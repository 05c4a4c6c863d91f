/*
 * Singleton analytics event passing "menu_referrals_codeVal_redeem_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuReferralsCodeValRedeemCtaTap : PrefixedAnalyticsEvent("menu_referrals_codeVal_redeem_cta_tap")
