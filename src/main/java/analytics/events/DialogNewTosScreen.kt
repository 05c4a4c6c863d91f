/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "dialogNewTos".
 */
package analytics.events

data object DialogNewTosScreen : RawAnalyticsEvent("dialogNewTos")
