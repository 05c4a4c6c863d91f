/*
 * Formats an Instant or a LocalDate as text in a given zone, with a FormatStyle2 value, one of
 * eleven, naming the style wanted.
 */
package app.format;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

public interface DateFormatter {

    CharSequence formatInstant(Instant instant, ZoneId zoneId, FormatStyle2 formatStyle);

    CharSequence formatLocalDate(LocalDate localDate, ZoneId zoneId, FormatStyle2 formatStyle);

    public static enum FormatStyle2 {
        DAY,
        TIME,
        DAY_MONTH,
        DAY_TIME,
        DAY_SHORT_TIME,
        DAY_SHORT,
        DATE_SHORT,
        DATE_MEDIUM,
        DATE_SHORT_OR_TODAY,
        DATE_TIME,
        MONTH_YEAR,
    }
}
