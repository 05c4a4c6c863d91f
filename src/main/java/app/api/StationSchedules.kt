/*
 * Pairs the loaded schedules, which may hold null entries, with a time zone.
 */
package app.api

import java.time.ZoneId

data class StationSchedules(
    val schedules: List<Schedule?>,
    val timezone: ZoneId
)
