/*
 * Singleton analytics event passing "permission_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PermissionCtaTap : PrefixedAnalyticsEvent("permission_cta_tap")
