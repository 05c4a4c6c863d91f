/*
 * Trackable whose name AnalyticsRecord reports unchanged, flagging it as direct.
 */
package analytics.events

abstract class RawAnalyticsEvent(val name: String) : Trackable
