/*
 * Carries the calendar date a date click starts from, with its timezone.
 */
package prebooking

import calendar.CalendarDate
import java.time.ZoneId

data class DateClicked(
    val initialDate: CalendarDate,
    val timezone: ZoneId
)
