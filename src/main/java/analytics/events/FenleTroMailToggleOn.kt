/*
 * Singleton analytics event passing "fenleTro_mail_toggle_on" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object FenleTroMailToggleOn : PrefixedAnalyticsEvent("fenleTro_mail_toggle_on")
