/*
 * Singleton analytics event passing "menu_ixviLin_series_cancel" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object IxviLinSeriesCancel : PrefixedAnalyticsEvent("menu_ixviLin_series_cancel")
