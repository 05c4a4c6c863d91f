/*
 * Singleton analytics event passing "menu_notifications_cta_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuNotificationsCtaTap : PrefixedAnalyticsEvent("menu_notifications_cta_tap")
