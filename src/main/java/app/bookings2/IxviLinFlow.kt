/*
 * Merges series bookings, the active and past booking lists and the current ride into one flow of
 * RideBookingsData results.
 */
package app.bookings2

import app.bookings.list.EldeZoBooking
import app.bookings2.RideBookingsProvider.RideBookingsData
import app.result.Result
import app.result.failure
import app.result.success
import app.text.TextRef
import ride.CurrentRideSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class IxviLinFlow(
    private val getIxviLinAction: ApiResult,
    private val getAllSeriesBookingsAction: GetAllSeriesBookingsAction,
    private val getCurrentRideAction: CurrentRideSource,
) : RideBookingsProvider {

    /**
     * The series and current-ride flows each emit once, so combine emits once all three have a
     * value and again on each new booking-list emission; a series failure replaces the whole
     * result, dropping the booking lists.
     */
    override fun invoke(): Flow<Result<RideBookingsData, TextRef?>> {
        return combine(
            flow { emit(loadSeriesBookings())  },
            getIxviLinAction(),
            flow { emit(getCurrentRideAction()) }
        ) { seriesBookings, bookingsList, currentRide ->
            when (seriesBookings) {
                is Result.Failure -> seriesBookings
                is Result.Success -> Result.Success(
                    RideBookingsData(
                        activeRideBookings = bookingsList.activeRides,
                        pastRideBookings = bookingsList.pastRides,
                        eldeZoBookings = seriesBookings.data,
                        hasOngoingRide = currentRide != null,
                    )
                )
            }
        }
    }

    /**
     * Turns the series result into a Result, passing the possibly null user message on unchanged.
     */
    private suspend fun loadSeriesBookings(): Result<List<EldeZoBooking>, TextRef?> {
        return when (val result = getAllSeriesBookingsAction.fetchAllSeries()) {
            is GetAllSeriesBookingsAction.SeriesBookingsResult.Failure -> failure(result.userMessage)
            is GetAllSeriesBookingsAction.SeriesBookingsResult.Success -> success(result.eldeZoBookings)
        }
    }

}
