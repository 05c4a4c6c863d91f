/*
 * Pairs an event with keyed data; raw names stay unchanged and mark direct, prefixed names gain
 * "A_".
 */
package analytics.events

class AnalyticsRecord(analyticsEvent: Trackable, val data: List<KeyedValue>) {
    val eventName: String = when (analyticsEvent) {
        is RawAnalyticsEvent -> analyticsEvent.name
        is PrefixedAnalyticsEvent -> "A_${analyticsEvent.name}"
    }
    val isDirectEvent: Boolean = analyticsEvent is RawAnalyticsEvent
}
