package app.format;

import time.Timestamp;

import java.time.ZoneId;

/**
 * Pairs a zone with the timestamp to be shown in it.
 */
public interface ZoneDisplayInfo {
    ZoneId getZone();

    Timestamp getDisplayTime();
}
