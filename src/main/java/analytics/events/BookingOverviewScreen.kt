/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "bookingOverview".
 */
package analytics.events

data object BookingOverviewScreen : RawAnalyticsEvent("bookingOverview")
