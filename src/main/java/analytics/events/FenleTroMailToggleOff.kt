/*
 * Singleton analytics event passing "fenleTro_mail_toggle_off" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object FenleTroMailToggleOff : PrefixedAnalyticsEvent("fenleTro_mail_toggle_off")
