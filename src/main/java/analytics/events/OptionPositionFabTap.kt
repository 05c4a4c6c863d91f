/*
 * Singleton analytics event passing "option_position_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionPositionFabTap : PrefixedAnalyticsEvent("option_position_fab_tap")
