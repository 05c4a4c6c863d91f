/*
 * Single event passed to RawAnalyticsEvent rather than PrefixedAnalyticsEvent, unlike the tap
 * events.
 */
package analytics.events

data object TippingScreen : RawAnalyticsEvent("tipping")
