/*
 * Singleton analytics event passing "option_drvNote_changed" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OptionDrvNoteChanged : PrefixedAnalyticsEvent("option_drvNote_changed")
