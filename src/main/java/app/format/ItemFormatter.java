/*
 * Formats a closed range of Instants as text in a zone; format is a second name for formatItem.
 */
package app.format;

import kotlin.ranges.ClosedRange;
import kotlin.time.Instant;

import java.time.ZoneId;

public interface ItemFormatter {

    CharSequence formatItem(ClosedRange<Instant> fragment, ZoneId zoneId);

    /** The name TripItemMapper formats a range by. */
    default CharSequence format(ClosedRange<Instant> range, ZoneId zoneId) {
        return formatItem(range, zoneId);
    }
}
