/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "passes".
 */
package analytics.events

data object PassesScreen : RawAnalyticsEvent("passes")
