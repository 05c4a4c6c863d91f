/*
 * Singleton analytics event passing "edit_name_cancel_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object EditNameCancelCtaTap : PrefixedAnalyticsEvent("edit_name_cancel_cta_tap")
