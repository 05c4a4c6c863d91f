/*
 * Contract for loading one page of ride bookings for a filter, giving the bookings, the page
 * number and a last-page flag, or a failure.
 */
package app.bookings2

import app.bookings.list.RideBooking
import api.models.BookingPageRequest
import app.text.TextRef

interface BookingPageLoader {
    suspend operator fun invoke(page: Int, filter: BookingPageRequest): BookingState

    sealed class BookingState {
        data class Success(val rideBookings: List<RideBooking>, val page: Int, val isLastPage: Boolean) : BookingState()
        data class Failure(val userMessage: TextRef?) : BookingState()
    }
}
