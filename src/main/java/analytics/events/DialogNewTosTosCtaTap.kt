/*
 * Singleton analytics event passing "dialog_newTos_tos_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogNewTosTosCtaTap : PrefixedAnalyticsEvent("dialog_newTos_tos_cta_tap")
