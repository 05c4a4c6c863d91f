/*
 * Singleton analytics event passing "connect_position_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ConnectPositionFabTap : PrefixedAnalyticsEvent("connect_position_fab_tap")
