package app.bookings2

import api.models.ApiRideFilterType
import app.result.Result
import app.status.Status

/**
 * Loads the next page of ride bookings for a filter.
 */
interface PagedBookingSource {
    suspend fun getPagedBookings(filter: ApiRideFilterType): Result<Unit, Status>

    suspend fun load(filter: ApiRideFilterType): Result<Unit, Status> = getPagedBookings(filter)
}

typealias LoadMoreIxviLinAction = PagedBookingSource
