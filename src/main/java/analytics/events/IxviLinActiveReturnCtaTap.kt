/*
 * Singleton analytics event passing "menu_ixviLin_active_return_cta_tap" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinActiveReturnCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_active_return_cta_tap")
