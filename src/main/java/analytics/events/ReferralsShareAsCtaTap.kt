/*
 * Singleton analytics event passing "referrals_shareAs_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ReferralsShareAsCtaTap : PrefixedAnalyticsEvent("referrals_shareAs_cta_tap")
