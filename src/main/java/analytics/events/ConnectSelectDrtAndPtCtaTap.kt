/*
 * Singleton analytics event passing "connect_select_drtAndPt_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ConnectSelectDrtAndPtCtaTap : PrefixedAnalyticsEvent("connect_select_drtAndPt_cta_tap")
