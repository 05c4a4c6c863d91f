/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "dialogMissingPayment".
 */
package analytics.events

data object DialogMissingPaymentScreen : RawAnalyticsEvent("dialogMissingPayment")
