package scheduling

import app.booking.model.TimePickerConfig
import app.convert.mergeDateTimes
import app.convert.startOf
import app.convert.toLocalDateTime
import app.convert.withDateOf
import app.convert.withTimeOf
import app.display.DepartureTime
import java.time.ZoneId
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import selection.TimeSelection

/** A departure the user is still changing. */
fun draftSelection(departure: DepartureTime.FixedTime): TimeSelection = TimeSelection.Draft(departure)

/** A departure the user accepted. */
fun confirmedSelection(departure: DepartureTime): TimeSelection = TimeSelection.Confirmed(departure)

/** The time a new selection starts at: the preselected time, rounded up to the picker's step. */
fun initialTime(config: TimePickerConfig): Instant = config.startOf()

/** The wall-clock date and time of [time] in [zone]. */
fun localDateTimeOf(time: Instant, zone: ZoneId): LocalDateTime = time.toLocalDateTime(zone)

/** [time] moved to the date of [date], keeping its time of day in [zone]. */
fun withDateOf(time: Instant, date: Instant, zone: ZoneId): Instant = time.mergeDateTimes(date, zone)

/** [time] moved to [date], keeping its time of day in [zone]. */
fun withDate(time: Instant, date: LocalDate, zone: ZoneId): Instant = time.withDateOf(date, zone)

/** [time] set to [hour]:[minute] on its date in [zone]. */
fun withTime(time: Instant, hour: Int, minute: Int, zone: ZoneId): Instant = time.withTimeOf(hour, minute, zone)
