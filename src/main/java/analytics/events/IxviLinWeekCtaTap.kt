/*
 * Singleton analytics event passing "menu_ixviLin_week_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinWeekCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_week_cta_tap")
