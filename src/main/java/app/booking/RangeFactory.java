package app.booking;

import i50.h_2;

/**
 * Builds a TimeWindow from two bounds, and the argument order matters: start, then end.
 */
public interface RangeFactory {
    TimeWindow createRide(h_2 start, h_2 end);
}
