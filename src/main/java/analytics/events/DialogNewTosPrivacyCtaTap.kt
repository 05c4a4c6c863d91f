/*
 * Singleton analytics event passing "dialog_newTos_privacy_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object DialogNewTosPrivacyCtaTap : PrefixedAnalyticsEvent("dialog_newTos_privacy_cta_tap")
