/*
 * Checks a chosen ride time against a booking window, and rebuilds instants from local dates and
 * times. checkAvailability builds the window from the config's lead times and the display clock.
 * It then tests three limits in a fixed order, so only the first one that fails is reported. The
 * other helpers read and rebuild local date and time parts in a java ZoneId, which is bridged to a
 * kotlinx TimeZone by its id.
 */
package app.convert

import app.booking.model.TimePickerConfig
import app.booking.ui.roundToMinute
import app.convert.TimeError as RideMode
import app.format.ZoneDisplayInfo
import optional.toOptional
import java.time.ZoneId
import java.util.Optional
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

fun Instant.checkAvailability(
    config: TimePickerConfig,
    timeProvider: ZoneDisplayInfo,
): Optional<RideMode> {
    // The lower limit uses the unrounded display time, plus minLeadTime unless immediate booking
    // is allowed; the upper limit is the rounded now plus maxLeadTime.
    val from = when {
        config.allowsImmediateBooking -> timeProvider.displayTime
        else -> timeProvider.displayTime + windowOf(config).start
    }
    val till = windowOf(config).endInclusive
    val now = timeProvider.nowRounded(config.interval)
    // Example: an interval of 5 min, a display time of 10:02 and a minLeadTime of 30 min give now
    // 10:05 and from 10:32. So 10:03 is IN_PAST and 10:20 is TOO_EARLY. A time exactly at from, or
    // exactly at now plus maxLeadTime, passes because every comparison is strict.
    return when {
        isBefore(now) -> RideMode.IN_PAST.toOptional()
        isTooEarly(from) -> RideMode.TOO_EARLY.toOptional()
        isTooLate(now + till) -> RideMode.TOO_LATE.toOptional()
        else -> Optional.empty()
    }
}

fun TimePickerConfig.startOf(): Instant = selection.time
    .roundToMinute()
    .roundUp(interval)

private fun windowOf(config: TimePickerConfig) =
    config.minLeadTime..config.maxLeadTime

private fun Instant.isBefore(another: Instant): Boolean = compareTo(another) < 0

private fun Instant.isTooEarly(another: Instant): Boolean = compareTo(another) < 0

private fun Instant.isTooLate(another: Instant): Boolean = compareTo(another) > 0

private fun ZoneDisplayInfo.nowRounded(granularity: Duration) =
    displayTime.roundUp(granularity)

// Rounds up to the next multiple of the granularity in epoch milliseconds.
private fun Instant.roundUp(granularity: Duration) = with(toEpochMilliseconds()) {
    // For example, a 5-minute step is 300000 ms, so 1000 ms rounds up to 300000 and an exact
    // multiple stays as it is.
    val step = granularity.inWholeMilliseconds
    Instant.fromEpochMilliseconds(ceil(toDouble() / step).toLong() * step)
}

fun Instant.withDateOf(
    date: LocalDate,
    timezone: ZoneId,
) = LocalDateTime(
    date = date,
    time = toLocalDateTime(timezone).time,
).toInstant(
    TimeZone.of(timezone.id),
)

/**
 * Keeps this instant's local time of day and takes the local date of date, both read in timezone.
 */
fun Instant.mergeDateTimes(
    date: Instant,
    timezone: ZoneId,
): Instant {
    val dateSource = date.toLocalDateTime(timezone)
    val time = toLocalDateTime(timezone)
    return LocalDateTime(
        date = dateSource.date,
        time = time.time,
    ).toInstant(
        TimeZone.of(timezone.id),
    )
}

/**
 * Seconds and nanoseconds are set to zero, so the result falls on a whole minute.
 */
fun Instant.withTimeOf(
    hour: Int,
    minute: Int,
    timezone: ZoneId,
) = LocalDateTime(
    date = toLocalDateTime(timezone).date,
    time = LocalTime(
        hour = hour,
        minute = minute,
        second = 0,
        nanosecond = 0,
    ),
).toInstant(
    TimeZone.of(timezone.id),
)

fun Instant.toLocalDateTime(timezone: ZoneId): LocalDateTime =
    toLocalDateTime(
        TimeZone.of(timezone.id),
    )

/** toLocalDateTime, as the booking presenter calls it. */
fun Instant.toLocalDateTimeIn(timezone: ZoneId): LocalDateTime = toLocalDateTime(timezone)
