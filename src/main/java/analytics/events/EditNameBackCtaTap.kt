/*
 * Singleton analytics event passing "edit_name_back_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object EditNameBackCtaTap : PrefixedAnalyticsEvent("edit_name_back_cta_tap")
