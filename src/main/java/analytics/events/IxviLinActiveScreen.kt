/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "ixviLinActive".
 */
package analytics.events

data object IxviLinActiveScreen : RawAnalyticsEvent("ixviLinActive")
