/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "ixviLinFinished".
 */
package analytics.events

data object IxviLinFinishedScreen : RawAnalyticsEvent("ixviLinFinished")
