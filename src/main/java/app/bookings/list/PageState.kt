/*
 * Holds paging progress for ride bookings: the page number, a last-page flag and the bookings
 * loaded so far.
 */
package app.bookings.list

internal data class PageState(
    val page: Int = 0,
    val isLastPage: Boolean = false,
    val rideBookings: List<RideBooking> = emptyList(),
)
