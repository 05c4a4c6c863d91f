/*
 * Singleton analytics event passing "ride_additionalPsg_overview_add" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideAdditionalPsgOverviewAdd : PrefixedAnalyticsEvent("ride_additionalPsg_overview_add")
