/*
 * Singleton analytics event passing "ride_additionalPsg_overview_back" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideAdditionalPsgOverviewBack : PrefixedAnalyticsEvent("ride_additionalPsg_overview_back")
