/*
 * Turns a TimeSelection into display text for a given time zone, handing single times and ranges
 * to two separate injected formatters.
 */
package ride.display

import app.display.TimeSelection
import app.format.DateFormatter
import app.format.DisplayFormatter
import app.format.ItemFormatter
import java.time.ZoneId

internal class DisplayTimeFormatter(
    private val timeFormatter: DisplayFormatter,
    private val timeRangeFormatter: ItemFormatter
) : TimeFormatter {
    override fun format(displayTimes: TimeSelection, timezone: ZoneId): CharSequence {
        // A single time is shown in the TIME style. Missing has no time to format, so it is shown
        // as a dash.
        return when (displayTimes) {
            is TimeSelection.Single -> timeFormatter.formatDisplayTime(
                displayTimes.time,
                timezone,
                DateFormatter.FormatStyle2.TIME
            )

            is TimeSelection.Range -> timeRangeFormatter.formatItem(
                displayTimes.range,
                timezone
            )

            TimeSelection.Missing -> "-"
        }
    }
}
