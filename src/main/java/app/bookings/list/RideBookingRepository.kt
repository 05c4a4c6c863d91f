/*
 * Keeps paged ride bookings in memory. One MutableStateFlow holds active rides, and another is
 * shared by both finished filter types. execute asks the supplied loader for the page after the
 * stored one and appends its rides. clearSession resets a list to a fresh PageState, so the next
 * execute starts paging again. Callers observe the lists through activeFlow and finishedFlow.
 */
package app.bookings.list

import api.models.ApiRideFilterType
import app.bookings2.BookingPageLoader
import app.result.Result
import app.status.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class RideBookingRepository : SessionStore {
    private val activeState = MutableStateFlow(PageState())

    /**
     * The list of [RideBooking]s for [ApiRideFilterType.ACTIVE] kept in memory.
     */
    override val activeFlow: Flow<List<RideBooking>?> = activeState.rideBookings()

    private val finishedState = MutableStateFlow(PageState())

    /**
     * The list of [RideBooking]s for state:
     *  - [ApiRideFilterType.FINISHED_OR_CAUSED_FEE]
     *  - [ApiRideFilterType.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR]
     *  as kept in memory.
     */
    override val finishedFlow: Flow<List<RideBooking>?> = finishedState.rideBookings()

    override suspend fun execute(
        loadKey: ApiRideFilterType,
        loader: suspend (Int, ApiRideFilterType) -> BookingPageLoader.BookingState,
    ): Result<Unit, Status> {
        when (loadKey) {
            ApiRideFilterType.ACTIVE -> {
                // Once the last page is stored, further calls return Success without calling the
                // loader.
                if (activeState.value.isLastPage) return Result.Success(Unit)
                val nextPage = activeState.value.page + 1
                val state = loader(nextPage, loadKey)
                // applyPage returns null on success, so only a failure result causes an early
                // return.
                state.applyPage(activeState)?.let { return it }
            }

            // Both finished filters share finishedState, so their pages are appended to one list.
            ApiRideFilterType.FINISHED_OR_CAUSED_FEE, ApiRideFilterType.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR -> {
                if (finishedState.value.isLastPage) return Result.Success(Unit)
                val nextPage = finishedState.value.page + 1
                val state = loader(nextPage, loadKey)
                state.applyPage(finishedState)?.let { return it }
            }

            ApiRideFilterType.PAYMENT_FAILED -> {
                // check(false) always throws IllegalStateException, so this filter type is
                // rejected.
                check(false) { "Failed Payments cannot be loaded this way yet." }
            }
        }
        return Result.Success(Unit)
    }

    private fun BookingPageLoader.BookingState.applyPage(
        target: MutableStateFlow<PageState>
    ): Result<Unit, Status>? = when (this) {
            is BookingPageLoader.BookingState.Failure -> when (val message = userMessage) {
                // A failure with no user message, or with one the factory cannot convert, yields
                // the default failure.
                null -> Status.factory.defaultFailure()
                else -> Status.factory.toFailure(message) ?: Status.factory.defaultFailure()
            }

            is BookingPageLoader.BookingState.Success -> {
                // Replaces the state with the loaded page number and last-page flag. Earlier rides
                // are kept ahead of the new ones.
                target.value = PageState(
                    page = page,
                    isLastPage = isLastPage,
                    // Add the loaded rides to the bookings.
                    rideBookings = target.value.rideBookings + rideBookings
                )
                null
            }
        }

    override fun clearSession(loadKey: ApiRideFilterType) {
        when (loadKey) {
            ApiRideFilterType.ACTIVE -> activeState.value = PageState()
            ApiRideFilterType.FINISHED_OR_CAUSED_FEE, ApiRideFilterType.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR -> finishedState.value =
                PageState()

            // Throws IllegalStateException, just as execute does for this type.
            ApiRideFilterType.PAYMENT_FAILED -> check(false) { "Failed Payments cannot be loaded this way yet." }
        }
    }

    private fun Flow<PageState>.rideBookings(): Flow<List<RideBooking>?> =
        map { it.rideBookings }
}
