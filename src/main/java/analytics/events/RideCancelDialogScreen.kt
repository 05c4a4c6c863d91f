/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "rideCancelDialog".
 */
package analytics.events

data object RideCancelDialogScreen : RawAnalyticsEvent("rideCancelDialog")
