/*
 * Singleton analytics event passing "menu_passes_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPassesBackCtaTap : PrefixedAnalyticsEvent("menu_passes_back_cta_tap")
