/*
 * Immutable snapshot of the schedule screen, replaced by copy on each change.
 */
package app.schedule

import app.api.Schedule
import app.display.Station
import java.time.ZoneId

data class State(
    val station: Station,
    val schedules: List<Schedule?>,
    val timezone: ZoneId?,
    val dropOffTime: String,
    val fetchingSchedules: Boolean,
    val selectedTabIndex: Int,
) {
    companion object {

        /**
         * Starts with no schedules, not fetching, on the first tab.
         */
        fun initialState(station: Station) =
            State(station, emptyList(), null, "", false, 0)
    }
}
