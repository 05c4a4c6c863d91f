/*
 * Singleton analytics event passing "menu_ixviLin_past_pt_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinPastPtCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_past_pt_cta_tap")
