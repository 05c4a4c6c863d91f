/*
 * Singleton analytics event passing "promo_redeem_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PromoRedeemCtaTap : PrefixedAnalyticsEvent("promo_redeem_cta_tap")
