/*
 * Singleton analytics event passing "connect_back_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ConnectBackFabTap : PrefixedAnalyticsEvent("connect_back_fab_tap")
