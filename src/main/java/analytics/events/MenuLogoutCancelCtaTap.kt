/*
 * Singleton analytics event passing "menu_logout_cancel_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuLogoutCancelCtaTap : PrefixedAnalyticsEvent("menu_logout_cancel_cta_tap")
