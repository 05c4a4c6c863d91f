package app.bookings2

import api.models.ApiRideFilterType
import api.models.RideFilter
import app.result.Result
import app.status.Status

/**
 * Loads the next page of ride bookings for a filter.
 */
interface PagedBookingSource {
    suspend fun getPagedBookings(filter: ApiRideFilterType): Result<Unit, Status>

    /**
     * The screen's filter names the same groups of rides as the rides list's filter type.
     */
    suspend fun load(filter: RideFilter): Result<Unit, Status> =
        getPagedBookings(ApiRideFilterType.valueOf(filter.name))
}

typealias LoadMoreIxviLinAction = PagedBookingSource
