/*
 * Holds one ride series: its id, base ride, processing finish time, the rides created and one
 * Result per ride date recording whether that date was processed and how ride creation and booking
 * turned out.
 */
package app.display

import api.models.Ride
import calendar.CalendarDate
import app.time.Timestamp

data class EldeZo(
    val id: String,
    val baseRideId: String,
    private val additionalDates: List<Any>,
    val processingFinishedAt: Timestamp?,
    val rides: List<Ride>,
    val results: List<Result>,
) {
    /** The series' id, as the notification built for it names it. */
    val seriesId: String get() = id

    /**
     * The nullable id and success flags allow a date's ride creation or booking outcome to be
     * absent.
     */
    data class Result(
        val processed: Boolean,
        val rideDate: CalendarDate,
        val rideId: String?,
        val rideCreateSuccess: Boolean?,
        private val rideCreateErrorCode: String?,
        val bookingSuccess: Boolean?,
        private val bookingErrorCode: String?,
    )
}
