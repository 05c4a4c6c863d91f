package app.ixvilin.seriesdetail

import app.format.DateFormatter
import app.format.DisplayFormatter
import calendar.CalendarDate
import java.time.ZoneId
import kotlin.time.Instant

/**
 * DisplayFormatter.formatDisplayTime with the parameter names RideHeadlineBuilder passes.
 */
internal fun DisplayFormatter.formatDisplayTime(
  instant: Instant,
  zone: ZoneId,
  formatStyle: DateFormatter.FormatStyle2
): CharSequence = formatDisplayTime(instant, zone, formatStyle)

/**
 * DisplayFormatter.formatDate with the parameter names RideHeadlineBuilder passes.
 */
internal fun DisplayFormatter.formatDate(
  instant: CalendarDate,
  zone: ZoneId,
  formatStyle: DateFormatter.FormatStyle2
): CharSequence = formatDate(instant, zone, formatStyle)
