/*
 * Singleton analytics event passing "menu_ixviLin_active_series_back" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinActiveSeriesBack : PrefixedAnalyticsEvent("menu_ixviLin_active_series_back")
