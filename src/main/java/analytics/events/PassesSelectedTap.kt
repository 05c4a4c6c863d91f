/*
 * Singleton analytics event passing "passes_selected_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PassesSelectedTap : PrefixedAnalyticsEvent("passes_selected_tap")
