/*
 * Singleton analytics event passing "passes_validFrom_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PassesValidFromCtaTap : PrefixedAnalyticsEvent("passes_validFrom_cta_tap")
