/*
 * Singleton analytics event passing "fenleTro_sms_toggle_off" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object FenleTroSmsToggleOff : PrefixedAnalyticsEvent("fenleTro_sms_toggle_off")
