package ride.display

import app.display.TimeSelection
import java.time.ZoneId

/** Formats a ride's display times (a time or a time range) in the ride's zone. */
internal interface TimeFormatter {
    fun format(displayTimes: TimeSelection, rideTimezoneId: ZoneId): CharSequence
}
