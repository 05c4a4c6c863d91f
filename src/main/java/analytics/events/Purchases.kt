/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "purchases".
 */
package analytics.events

data object Purchases : RawAnalyticsEvent("purchases")
