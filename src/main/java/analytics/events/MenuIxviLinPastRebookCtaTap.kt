/*
 * Singleton analytics event passing "menu_ixviLin_past_rebook_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinPastRebookCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_past_rebook_cta_tap")
