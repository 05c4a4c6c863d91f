/*
 * Singleton analytics event passing "referrals_codeVal_close_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ReferralsCodeValCloseCtaTap : PrefixedAnalyticsEvent("referrals_codeVal_close_cta_tap")
