/*
 * Trackable whose name AnalyticsRecord reports with an "A_" prefix added.
 */
package analytics.events

abstract class PrefixedAnalyticsEvent(val name: String) : Trackable
