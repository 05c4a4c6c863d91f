package app.bookings.list

import api.models.ApiRideFilterType
import app.bookings2.BookingPageLoader
import app.result.Result
import app.status.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Kotlin copy of SessionStore.java (kept beside it), so implementers get suspend members: the paged
 * ride bookings of the active and the finished tab, kept in memory.
 */
interface SessionStore {
    val activeFlow: Flow<List<RideBooking>?>
    val finishedFlow: Flow<List<RideBooking>?>

    val activeRideBookings: Flow<List<RideBooking>> get() = activeFlow.filterNotNull()
    val finishedRideBookings: Flow<List<RideBooking>> get() = finishedFlow.filterNotNull()

    /**
     * Loads the next page for the filter through the loader.
     */
    suspend fun execute(
        loadKey: ApiRideFilterType,
        loader: suspend (Int, ApiRideFilterType) -> BookingPageLoader.BookingState,
    ): Result<Unit, Status>

    fun clearSession(newFilter: ApiRideFilterType)
}
