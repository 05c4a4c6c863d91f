/*
 * Singleton analytics event passing "menu_ixviLin_finished_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinFinishedCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_finished_cta_tap")
