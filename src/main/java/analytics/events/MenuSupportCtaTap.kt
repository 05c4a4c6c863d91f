/*
 * Singleton analytics event passing "menu_support_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuSupportCtaTap : PrefixedAnalyticsEvent("menu_support_cta_tap")
