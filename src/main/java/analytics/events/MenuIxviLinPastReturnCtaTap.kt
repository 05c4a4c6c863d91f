/*
 * Singleton analytics event passing "menu_ixviLin_past_return_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinPastReturnCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_past_return_cta_tap")
