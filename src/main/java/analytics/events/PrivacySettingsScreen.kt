/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "privacySettings".
 */
package analytics.events

data object PrivacySettingsScreen : RawAnalyticsEvent("privacySettings")
