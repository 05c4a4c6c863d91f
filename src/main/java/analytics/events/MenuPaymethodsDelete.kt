/*
 * Singleton analytics event passing "menu_paymethods_delete" to PrefixedAnalyticsEvent.
 */
package analytics.events

data object MenuPaymethodsDelete : PrefixedAnalyticsEvent("menu_paymethods_delete")
