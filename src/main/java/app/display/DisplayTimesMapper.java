/*
 * Turns a Location's display-time list into a TimeSelection according to its size. A null
 * location, a null list or zero entries give Missing, one entry gives Single, and two entries give
 * Range holding both ends plus the range built from them.
 */
package app.display;

import api.models.Location;

import kotlin.time.Instant;

import logging.LogLevel;
import logging.Logger;

public abstract class DisplayTimesMapper {

    public static final TimeSelection mapDisplayTimes(Location location) {
        Integer displayTimesCount = location != null && location.getDisplayTimes() != null ? location.getDisplayTimes().size() : null;
        if(displayTimesCount == null || displayTimesCount == 0)
            return TimeSelection.Missing.INSTANCE;
        if(displayTimesCount == 1)
            return new TimeSelection.Single((Instant) location.getDisplayTimes().get(0));
        if(displayTimesCount == 2)
            return new TimeSelection.Range(location.getDisplayTimes().get(0), location.getDisplayTimes().get(1), timerange.TimeRangeKt.rangeTo(location.getDisplayTimes().get(0), location.getDisplayTimes().get(1)));
        // Any other size reaches this point. For example, three entries log "displayTimes size is
        // not valid: 3" when ERROR is enabled, and the method then returns Missing.
        Logger logger = Logger.INSTANCE;
        if(logger.isLoggable(LogLevel.ERROR))
            logger.error(location, "displayTimes size is not valid: " + location.getDisplayTimes().size(), null);
        return (TimeSelection)TimeSelection.Missing.INSTANCE;
    }
}
