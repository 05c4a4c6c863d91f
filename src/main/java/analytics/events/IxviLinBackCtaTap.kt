/*
 * Singleton analytics event passing "menu_ixviLin_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinBackCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_back_cta_tap")
