/*
 * Singleton analytics event passing "autonomous_unlockDoor_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object AutonomousUnlockDoorCtaTap : PrefixedAnalyticsEvent("autonomous_unlockDoor_cta_tap")
