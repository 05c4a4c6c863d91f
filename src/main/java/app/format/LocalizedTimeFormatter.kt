/*
 * Turns instants into display text for each FormatStyle2 value. The public entry points first
 * convert kotlin or kotlinx times and local dates into a java.time Instant, and all of them go
 * through formatInstant, which picks a private helper. Each helper converts the instant to local
 * time in the given zone and formats it with the shared locale. For the date-or-today and
 * day-of-week styles, the injected todayString function is tried first, and a null result selects
 * the absolute format.
 */
package app.format

import app.format.DateFormatter.FormatStyle2.*
import kotlinx.datetime.toJavaLocalDate
import kotlin.time.toJavaInstant
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

class LocalizedTimeFormatter(
    private val timeProvider: DateTimeSnapshot,
    private val locale: Locale,
    private val timeFormatter: DateTimeFormatter,
    private val todayString: (DateTimeSnapshot, ZoneId, Instant) -> CharSequence? = relativeDayFormatter()
): DateFormatter, DisplayFormatter {
    /**
     * The dd.MM order is fixed and does not follow the locale, so 5 March always gives 05.03.
     */
    private val dayMonthFormatter = DateTimeFormatter.ofPattern("dd.MM", locale)
    private val shortDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale)
    /**
     * LLLL is the standalone month name, the form used when no day is shown alongside the month.
     */
    private val monthYearFormatter = DateTimeFormatter.ofPattern("LLLL yyyy", locale)

    /**
     * The when has no else branch, so a new FormatStyle2 value stops compilation until it is
     * handled here.
     */
    override fun formatInstant(time: Instant, zoneId: ZoneId, style: DateFormatter.FormatStyle2): CharSequence {
        return when (style) {
            DAY -> formatDayOfWeek(time, zoneId, false)
            TIME -> formatTime(time, zoneId)
            DATE_MEDIUM -> formatMediumDate(time, zoneId)
            DAY_MONTH -> formatDayMonth(time, zoneId)
            DATE_SHORT -> formatShortDate(time, zoneId)
            DATE_SHORT_OR_TODAY -> formatDateOrToday(time, zoneId)
            DAY_SHORT -> formatDayOfWeek(time, zoneId, true)
            // Combined styles call the helpers separately and join the results with one space, so
            // relative text, when present, replaces only the date part.
            DAY_TIME -> "${formatDayOfWeek(time, zoneId, false)} ${formatTime(time, zoneId)}"
            DATE_TIME -> "${formatDateOrToday(time, zoneId)} ${formatTime(time, zoneId)}"
            DAY_SHORT_TIME -> "${formatDayOfWeek(time, zoneId, true)} ${formatTime(time, zoneId)}"
            MONTH_YEAR -> formatMonthYear(time, zoneId)
        }
    }

    override fun formatDisplayTime(time: kotlin.time.Instant, zoneId: ZoneId, style: DateFormatter.FormatStyle2): CharSequence {
        return formatInstant(time.toJavaInstant(), zoneId, style)
    }

    override fun formatDate(localDate: kotlinx.datetime.LocalDate, zoneId: ZoneId, style: DateFormatter.FormatStyle2): CharSequence {
        // The date is pinned to the first instant of that day in zoneId, so a TIME style applied
        // to a date shows that start time.
        val instant = localDate.toJavaLocalDate().atStartOfDay(zoneId).toInstant()
        return formatInstant(instant, zoneId, style)
    }

    override fun formatLocalDate(localDate: LocalDate, zoneId: ZoneId, style: DateFormatter.FormatStyle2): CharSequence {
        val instant = localDate.atStartOfDay(zoneId).toInstant()
        return formatInstant(instant, zoneId, style)
    }

    private fun formatMediumDate(instant: Instant, zoneId: ZoneId): CharSequence {
        return LocalDateTime.ofInstant(instant, zoneId)
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))
    }

    private fun formatShortDate(instant: Instant, zoneId: ZoneId): CharSequence {
        return LocalDateTime.ofInstant(instant, zoneId).format(shortDateFormatter)
    }

    private fun formatDayMonth(instant: Instant, zoneId: ZoneId): CharSequence {
        return LocalDateTime.ofInstant(instant, zoneId).format(dayMonthFormatter)
    }

    private fun formatMonthYear(instant: Instant, zoneId: ZoneId): CharSequence {
        return LocalDateTime.ofInstant(instant, zoneId).format(monthYearFormatter)
    }

    private fun formatTime(instant: Instant, zoneId: ZoneId): CharSequence {
        // Only the time of day reaches timeFormatter, so its pattern must hold no date fields or
        // formatting throws.
        return timeFormatter.format(LocalDateTime.ofInstant(instant, zoneId).toLocalTime())
    }

    private fun formatDateOrToday(instant: Instant, zoneId: ZoneId): CharSequence {
        // A null from todayString selects the SHORT localized date.
        return todayString(timeProvider, zoneId, instant) ?: formatShortDate(instant, zoneId)
    }

    private fun formatDayOfWeek(instant: Instant, zoneId: ZoneId, shortStyle: Boolean): CharSequence {
        return todayString(timeProvider, zoneId, instant)
            ?: ZonedDateTime.ofInstant(instant, zoneId).run {
                // SHORT gives an abbreviated weekday name and FULL the whole name, and the medium
                // date is appended in both cases.
                val dayStyle = if (shortStyle) TextStyle.SHORT else TextStyle.FULL
                dayOfWeek.getDisplayName(dayStyle, locale) + " " +
                        format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))
            }
    }
}
