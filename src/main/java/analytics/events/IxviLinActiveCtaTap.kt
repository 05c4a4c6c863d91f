/*
 * Singleton analytics event passing "menu_ixviLin_active_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinActiveCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_active_cta_tap")
