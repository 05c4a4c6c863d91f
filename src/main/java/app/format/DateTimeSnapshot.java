/*
 * Supplies an Instant, a ZoneId and a LocalDateTime together.
 */
package app.format;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public interface DateTimeSnapshot {
    Instant getInstant();

    ZoneId getZone();

    LocalDateTime getLocalDateTime();
}
