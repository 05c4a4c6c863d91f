/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "dialogReferrals".
 */
package analytics.events

data object DialogReferrals : RawAnalyticsEvent("dialogReferrals")
