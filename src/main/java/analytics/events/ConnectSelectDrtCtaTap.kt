/*
 * Singleton analytics event passing "connect_select_drt_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ConnectSelectDrtCtaTap : PrefixedAnalyticsEvent("connect_select_drt_cta_tap")
