/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "setDestination".
 */
package analytics.events

data object SetDestination : RawAnalyticsEvent("setDestination")
