/*
 * Singleton analytics event passing "option_drvNote_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionDrvNoteCtaTap : PrefixedAnalyticsEvent("option_drvNote_cta_tap")
