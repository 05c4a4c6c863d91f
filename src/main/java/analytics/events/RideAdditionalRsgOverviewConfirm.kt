/*
 * Singleton analytics event passing "ride_additionalPsg_overview_confirm" to
 * PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideAdditionalRsgOverviewConfirm : PrefixedAnalyticsEvent("ride_additionalPsg_overview_confirm")
