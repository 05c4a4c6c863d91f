/*
 * Singleton analytics event passing "ride_autoOnboarding_close_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object RideAutoOnboardingCloseCtaTap : PrefixedAnalyticsEvent("ride_autoOnboarding_close_cta_tap")
