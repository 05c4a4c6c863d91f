package app.di5

import java.time.ZoneId
import kotlin.time.Instant

/**
 * The minute counting of the footer (FooterContentMapper.kt), under the name the status line reads
 * it by.
 */
internal object FooterContentMapper {
    fun daysBetween(to: Instant?, now: Instant, timezone: ZoneId): Int = app.di5.daysBetween(to, now, timezone)

    fun rangeText(start: Int, end: Int): String = formatRange(start, end)
}
