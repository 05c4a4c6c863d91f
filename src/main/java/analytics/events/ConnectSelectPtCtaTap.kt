/*
 * Singleton analytics event passing "connect_select_pt_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ConnectSelectPtCtaTap : PrefixedAnalyticsEvent("connect_select_pt_cta_tap")
