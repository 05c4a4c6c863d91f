/*
 * Singleton analytics event passing "autonomous_help_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AutonomousHelpCtaTap : PrefixedAnalyticsEvent("autonomous_help_cta_tap")
