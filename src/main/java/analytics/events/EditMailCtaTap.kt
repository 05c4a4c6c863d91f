/*
 * Singleton analytics event passing "edit_mail_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object EditMailCtaTap : PrefixedAnalyticsEvent("edit_mail_cta_tap")
