/*
 * Singleton analytics event passing "menu_ixviLin_past_support_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinPastSupportCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_past_support_cta_tap")
