/*
 * Singleton analytics event passing "menu_ixviLin_active_more_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinActiveMoreCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_active_more_cta_tap")
