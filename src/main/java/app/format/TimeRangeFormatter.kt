/*
 * Formats a closed range as two TIME strings in the same zone, joined by an en dash, such as 09:00
 * – 10:30; the dates never appear.
 */
package app.format

import java.time.ZoneId
import kotlin.time.Instant

class TimeRangeFormatter(private val timeFormatter: DisplayFormatter): ItemFormatter {
    override fun formatItem(timeFrame: ClosedRange<Instant>, zoneId: ZoneId): CharSequence {
        val start = timeFormatter.formatDisplayTime(timeFrame.start, zoneId, DateFormatter.FormatStyle2.TIME)
        val end = timeFormatter.formatDisplayTime(timeFrame.endInclusive, zoneId, DateFormatter.FormatStyle2.TIME)
        return "$start – $end"
    }
}
