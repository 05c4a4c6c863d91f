package prebooking

/**
 * An event of the booking flow that analytics may record.
 */
interface AnalyticsEvent {
    abstract class Base : AnalyticsEvent
}
