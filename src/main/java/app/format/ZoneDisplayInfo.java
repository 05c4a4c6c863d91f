package app.format;

import kotlin.time.Instant;

import java.time.ZoneId;

/**
 * Pairs a zone with the timestamp to be shown in it.
 */
public interface ZoneDisplayInfo {
    ZoneId getZone();

    Instant getDisplayTime();

    /** The current time, which the display time stands for. */
    default Instant now() {
        return getDisplayTime();
    }
}
