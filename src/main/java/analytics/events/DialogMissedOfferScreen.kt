/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "dialogMissedOffer".
 */
package analytics.events

data object DialogMissedOfferScreen : RawAnalyticsEvent("dialogMissedOffer")
