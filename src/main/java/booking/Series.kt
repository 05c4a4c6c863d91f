package booking

import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/**
 * A ride series being picked: whether the user switched it on, the picked dates, and the period
 * the series may cover.
 */
data class Series(
    val enabled: Boolean,
    val dates: List<LocalDate>,
    val start: Instant,
    val end: Instant,
)
