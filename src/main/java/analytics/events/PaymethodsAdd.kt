/*
 * Singleton analytics event passing "paymethods_add" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object PaymethodsAdd : PrefixedAnalyticsEvent("paymethods_add")
