/*
 * Contract producing a TextRef from a departure time, a zone and a list; format forwards to
 * calculateRoute unchanged.
 */
package app.booking;

import app.display.DepartureTime;
import app.text.TextRef;

import java.time.ZoneId;
import java.util.List;

public interface RouteCalculator {
    TextRef calculateRoute(DepartureTime departureTime, ZoneId zoneId, List items);

    default TextRef format(DepartureTime departureTime, ZoneId zoneId, List items) {
        return calculateRoute(departureTime, zoneId, items);
    }
}
