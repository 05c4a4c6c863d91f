/*
 * Singleton analytics event passing "menu_referrals_codeVal_share_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuReferralsCodeValShareCtaTap : PrefixedAnalyticsEvent("menu_referrals_codeVal_share_cta_tap")
