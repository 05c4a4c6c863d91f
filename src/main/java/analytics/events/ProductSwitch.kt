/*
 * Singleton analytics event passing "product_switch" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object ProductSwitch : PrefixedAnalyticsEvent("product_switch")
