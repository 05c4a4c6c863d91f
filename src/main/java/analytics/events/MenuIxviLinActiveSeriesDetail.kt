/*
 * Singleton analytics event passing "menu_ixviLin_active_series_detail" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuIxviLinActiveSeriesDetail : PrefixedAnalyticsEvent("menu_ixviLin_active_series_detail")
