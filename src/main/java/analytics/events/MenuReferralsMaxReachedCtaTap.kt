/*
 * Singleton analytics event passing "menu_referrals_maxReached_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuReferralsMaxReachedCtaTap : PrefixedAnalyticsEvent("menu_referrals_maxReached_cta_tap")
