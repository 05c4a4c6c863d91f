/*
 * Hands the filter and the page loader's invoke to the session store and returns the store's
 * result, holding no state of its own.
 */
package app.bookings2

import app.bookings.list.SessionStore
import app.result.Result
import app.status.Status
import api.models.ApiRideFilterType

class PagedIxviLin(
    private val ixviLinRepository: SessionStore,
    private val getBookingsForPageAction: BookingPageLoader,
) : PagedBookingSource {

    override suspend fun getPagedBookings(filter: ApiRideFilterType): Result<Unit, Status> {
        return ixviLinRepository.execute(filter, getBookingsForPageAction::invoke)
    }
}
