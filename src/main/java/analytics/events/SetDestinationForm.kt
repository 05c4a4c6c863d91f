/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "setDestinationForm".
 */
package analytics.events

data object SetDestinationForm : RawAnalyticsEvent("setDestinationForm")
