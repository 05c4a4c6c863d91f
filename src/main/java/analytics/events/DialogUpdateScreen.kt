/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "dialogUpdate".
 */
package analytics.events

data object DialogUpdateScreen : RawAnalyticsEvent("dialogUpdate")
