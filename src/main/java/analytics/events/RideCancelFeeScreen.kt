/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "rideCancelFee".
 */
package analytics.events

data object RideCancelFeeScreen : RawAnalyticsEvent("rideCancelFee")
