/*
 * Singleton analytics event passing "open_notification_settings_tap" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object OpenNotificationSettingsTap : PrefixedAnalyticsEvent("open_notification_settings_tap")
