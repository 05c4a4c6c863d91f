/*
 * Singleton analytics event passing "referrals_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ReferralsCtaTap : PrefixedAnalyticsEvent("referrals_cta_tap")
