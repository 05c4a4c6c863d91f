/*
 * Singleton analytics event passing "menu_ixviLin_past_tomorrow_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinPastTomorrowCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_past_tomorrow_cta_tap")
