/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "promoCodes".
 */
package analytics.events

data object PromoCodesScreen : RawAnalyticsEvent("promoCodes")
