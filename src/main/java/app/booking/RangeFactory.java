package app.booking;

import kotlin.time.Instant;

/**
 * Builds a RideTimeLimit from two bounds, and the argument order matters: start, then end.
 */
public interface RangeFactory {
    RideTimeLimit createRange(Instant rideCreatedAt, Instant limitTime);
}
