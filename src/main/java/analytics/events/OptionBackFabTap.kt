/*
 * Singleton analytics event passing "option_back_fab_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionBackFabTap : PrefixedAnalyticsEvent("option_back_fab_tap")
