package app.format;

import dates.DateValue;

import kotlin.time.Instant;

import java.time.ZoneId;

/**
 * Formats timestamps and dates for display in a given zone and style.
 */
public interface DisplayFormatter {

    CharSequence formatDisplayTime(Instant timestamp, ZoneId zoneId, DateFormatter.FormatStyle2 formatStyle);

    CharSequence formatDate(DateValue date, ZoneId zoneId, DateFormatter.FormatStyle2 formatStyle);
}
