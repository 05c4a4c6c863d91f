/*
 * Singleton analytics event passing "menu_logout_logout_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuLogoutLogoutCtaTap : PrefixedAnalyticsEvent("menu_logout_logout_cta_tap")
