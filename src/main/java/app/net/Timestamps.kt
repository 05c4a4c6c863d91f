/*
 * Converts a calendar date to the java.time Instant at midnight in the current system default time
 * zone, keeping nanosecond precision.
 */
package app.net

import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import java.time.Instant

internal fun LocalDate.toInstant(): Instant {
    val timestamp = atStartOfDayIn(TimeZone.Companion.currentSystemDefault())

    return Instant.ofEpochSecond(
        /* epochSecond = */
        timestamp.epochSeconds,

        /* nanoAdjustment = */
        timestamp.nanosecondsOfSecond.toLong(),
    )
}
