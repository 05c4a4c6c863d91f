/*
 * Singleton analytics event passing "menu_ixviLin_active_series_ride" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinActiveSeriesRide : PrefixedAnalyticsEvent("menu_ixviLin_active_series_ride")
