package app.bookings2

import app.bookings.list.EldeZoBooking
import app.text.TextRef

/**
 * Fetches bookings belonging to ride series.
 */
interface GetAllSeriesBookingsAction {
    sealed class SeriesBookingsResult {
        data class Success(val eldeZoBookings: List<EldeZoBooking>) : SeriesBookingsResult()
        /**
         * userMessage may be null; IxviLinFlow passes it on to failure unchanged.
         */
        data class Failure(val userMessage: TextRef?) : SeriesBookingsResult()
    }

    /** Fetches bookings belonging to ride series. */
    suspend fun fetchAllSeries(): SeriesBookingsResult
}
