/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "rideStatus".
 */
package analytics

import analytics.events.RawAnalyticsEvent

data object RideStatusScreenView : RawAnalyticsEvent("rideStatus")
