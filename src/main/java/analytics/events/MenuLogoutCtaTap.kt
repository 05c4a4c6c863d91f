/*
 * Singleton analytics event passing "menu_logout_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuLogoutCtaTap : PrefixedAnalyticsEvent("menu_logout_cta_tap")
