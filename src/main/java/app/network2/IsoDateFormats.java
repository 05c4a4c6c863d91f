/*
 * Shares one ISO local-date formatter (year-month-day, no time or zone). DateTimeFormatter is
 * immutable, so one instance serves every caller.
 */
package app.network2;

import java.time.format.DateTimeFormatter;

public abstract class IsoDateFormats {

    private static final DateTimeFormatter isoDateFormat = DateTimeFormatter.ISO_LOCAL_DATE;

    public static final DateTimeFormatter getIsoDateFormat() {
        return isoDateFormat;
    }

}
