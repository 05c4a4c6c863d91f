package app.booking;

import kotlin.time.Instant;

/**
 * Builds a TimeWindow from two bounds, and the argument order matters: start, then end.
 */
public interface RangeFactory {
    TimeWindow createRide(Instant start, Instant end);
}
