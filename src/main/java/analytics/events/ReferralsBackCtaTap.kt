/*
 * Singleton analytics event passing "referrals_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ReferralsBackCtaTap : PrefixedAnalyticsEvent("referrals_back_cta_tap")
