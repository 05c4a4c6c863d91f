/*
 * Holds the starting date and time zone for showing a date picker.
 */
package prebooking

import app.time.CalendarDate
import java.time.ZoneId

public data class ShowDatePicker(
    val initialDate: CalendarDate,
    val timezone: ZoneId
)
