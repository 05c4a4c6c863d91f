/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "bookingRide".
 */
package analytics.events

data object BookingRideScreen : RawAnalyticsEvent("bookingRide")
