/*
 * Factory that wires the time classes together. The clock roles get separate SystemTimeProvider
 * instances, one offset store is both fed by the HTTP Date interceptor and exposed as
 * TimeOffsetSource, and the formatters use a time pattern taken from the device's time-format
 * setting.
 */
package app.format

import android.content.Context
import clock.TimeOffsetSource
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale
import okhttp3.Interceptor

class TimeModule {
    fun createTimeFormatter(
        timeProvider: DateTimeSnapshot,
        context: Context,
        locale: Locale
    ): DateFormatter {
        // The Android time format is read back as a pattern string, which requires the returned
        // DateFormat to be a SimpleDateFormat.
        val timeFormat = android.text.format.DateFormat.getTimeFormat(context) as SimpleDateFormat
        // DecimalStyle.of(locale) lets the java.time formatter print digits in the locale's own
        // style.
        val formatter = DateTimeFormatter.ofPattern(timeFormat.toPattern())
            .withDecimalStyle(DecimalStyle.of(locale))

        return LocalizedTimeFormatter(timeProvider, locale, formatter)
    }

    /**
     * Builds the same LocalizedTimeFormatter as createTimeFormatter but hands it out under the
     * DisplayFormatter interface.
     */
    fun createDateFormatter(
        timeProvider: DateTimeSnapshot,
        context: Context,
        locale: Locale
    ): DisplayFormatter {
        val timeFormat = android.text.format.DateFormat.getTimeFormat(context) as SimpleDateFormat
        val formatter = DateTimeFormatter.ofPattern(timeFormat.toPattern())
            .withDecimalStyle(DecimalStyle.of(locale))

        return LocalizedTimeFormatter(timeProvider, locale, formatter)
    }

    fun createRangeFormatter(
        timeFormatter: DisplayFormatter): ItemFormatter = TimeRangeFormatter(timeFormatter)

    fun createTimeInterceptor(timeOffsetProvider: ZonedDateTimeStore): Interceptor = DateHeaderOffsetInterceptor(timeOffsetProvider)

    /**
     * The store itself is returned, so TimeOffsetSource readers observe the same offsets that the
     * interceptor writes.
     */
    fun createOffsetAdapter(timeOffsetProvider: ZonedDateTimeStore): TimeOffsetSource = timeOffsetProvider

    /**
     * SystemTimeProvider keeps no state, so separate instances behave identically.
     */
    fun createTimeProvider(): DateTimeSnapshot {
        return SystemTimeProvider()
    }

    fun createDateProvider(): ZoneDisplayInfo {
        return SystemTimeProvider()
    }

    fun createTimeOffsetProvider(timeProvider: DateTimeSnapshot): ZonedDateTimeStore = DefaultTimeOffsetProvider(timeProvider)
}
