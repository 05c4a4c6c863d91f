/*
 * Singleton analytics event passing "dialog_newTos_imprint_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogNewTosImprintCtaTap : PrefixedAnalyticsEvent("dialog_newTos_imprint_cta_tap")
