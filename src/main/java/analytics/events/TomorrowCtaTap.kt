/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object TomorrowCtaTap : PrefixedAnalyticsEvent("tomorrow_cta_tap")
