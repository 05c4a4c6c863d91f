/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "optionState".
 */
package analytics.events

data object OptionState : RawAnalyticsEvent("optionState")
