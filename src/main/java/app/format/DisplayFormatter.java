package app.format;

import kotlinx.datetime.LocalDate;

import kotlin.time.Instant;

import java.time.ZoneId;

/**
 * Formats timestamps and dates for display in a given zone and style.
 */
public interface DisplayFormatter {

    CharSequence formatDisplayTime(Instant timestamp, ZoneId zoneId, DateFormatter.FormatStyle2 formatStyle);

    CharSequence formatDate(LocalDate date, ZoneId zoneId, DateFormatter.FormatStyle2 formatStyle);

    /** formatDisplayTime under the name the booking presenter calls it by. */
    default CharSequence formatInstant(Instant timestamp, ZoneId zoneId, DateFormatter.FormatStyle2 formatStyle) {
        return formatDisplayTime(timestamp, zoneId, formatStyle);
    }

    /** formatDisplayTime under the name TripItemMapper calls it by. */
    default CharSequence format(Instant timestamp, ZoneId zoneId, DateFormatter.FormatStyle2 formatStyle) {
        return formatDisplayTime(timestamp, zoneId, formatStyle);
    }
}
