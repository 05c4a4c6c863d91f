/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "account".
 */
package analytics.events

data object AccountScreen : RawAnalyticsEvent("account")
