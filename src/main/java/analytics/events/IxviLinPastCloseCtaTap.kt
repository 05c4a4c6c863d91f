/*
 * Singleton analytics event passing "menu_ixviLin_past_close_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinPastCloseCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_past_close_cta_tap")
