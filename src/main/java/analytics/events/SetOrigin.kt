/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "setOrigin".
 */
package analytics.events

data object SetOrigin : RawAnalyticsEvent("setOrigin")
