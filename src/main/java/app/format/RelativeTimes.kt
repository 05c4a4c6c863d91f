/*
 * Supplies the default today function for LocalizedTimeFormatter as a lambda around
 * formatRelativeDay. A null result makes the caller fall back to its absolute date format.
 */
package app.format

import java.time.Instant
import java.time.ZoneId

fun relativeDayFormatter(): (DateTimeSnapshot, ZoneId, Instant) -> CharSequence? {
    return relativeDayFunction()
}

private fun relativeDayFunction(): (DateTimeSnapshot, ZoneId, Instant) -> CharSequence? = { timeProvider, zoneId, time ->
    formatRelativeDay(timeProvider, zoneId, time)
}

// Relative day text for times within a day of now, only in the provider's own zone
private fun formatRelativeDay(timeProvider: DateTimeSnapshot, zoneId: ZoneId, time: java.time.Instant): CharSequence? {
    val formattedTime = java.time.ZonedDateTime.ofInstant(time, zoneId)
    if (timeProvider.getZone() == zoneId) {
        val nowZoned = timeProvider.getInstant().atZone(zoneId)
        val yesterday = nowZoned.minusDays(1)
        val tomorrow = nowZoned.plusDays(1)
        // The range is inclusive at both ends: with now at Tuesday 10:00, Monday 10:00 and
        // Wednesday 10:00 qualify, but Monday 09:59 returns null.
        val relativeDayRange = yesterday..tomorrow
        if (formattedTime in relativeDayRange)
            // DAY_IN_MILLIS as the minimum resolution makes DateUtils describe the difference in
            // days rather than hours or minutes.
            return android.text.format.DateUtils.getRelativeTimeSpanString(
                time.toEpochMilli(),
                nowZoned.toInstant().toEpochMilli(),
                android.text.format.DateUtils.DAY_IN_MILLIS
            )
    }
    return null
}
