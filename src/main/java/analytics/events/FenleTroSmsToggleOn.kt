/*
 * Singleton analytics event passing "fenleTro_sms_toggle_on" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object FenleTroSmsToggleOn : PrefixedAnalyticsEvent("fenleTro_sms_toggle_on")
