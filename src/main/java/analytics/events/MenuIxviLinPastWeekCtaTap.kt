/*
 * Singleton analytics event passing "menu_ixviLin_past_week_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinPastWeekCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_past_week_cta_tap")
