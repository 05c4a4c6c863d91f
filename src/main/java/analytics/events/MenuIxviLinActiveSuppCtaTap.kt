/*
 * Singleton analytics event passing "menu_ixviLin_active_supp_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinActiveSuppCtaTap : PrefixedAnalyticsEvent("menu_ixviLin_active_supp_cta_tap")
