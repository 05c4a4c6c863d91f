/*
 * Singleton analytics event passing "menu_ixviLin_finished_more_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinFinishedMoreCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_finished_more_cta_tap")
