package app.bookings

import androidx.lifecycle.ViewModel
import app.bookings2.RideBookingRequest
import app.contract.Loader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of the decompiled OnboardingViewModel.java, with the property types its implementer
 * BookingsViewModel declares: loading, navigation, booking request and state getters, one call per
 * ride action (open, rebook, return), plus tab load, page selection and reload.
 */
abstract class OnboardingViewModel : ViewModel() {
    abstract val loadingState: Flow<Loader>

    abstract val navigationEvents: Flow<String>

    abstract val state: StateFlow<GetRegistrationDetailsInitialDataAction>

    abstract val bookingRequests: Flow<RideBookingRequest>

    abstract fun openRide(rideId: String)

    abstract fun rebookRoute(rideId: String)

    abstract fun rebookRouteWeekEarlier(rideId: String)

    abstract fun loadSelectedTab()

    abstract fun onPageSelected(index: Int)

    abstract fun bookReturnRoute(rideId: String)

    abstract fun rebookRouteDayBeforeToday(rideId: String)

    abstract fun reloadSelectedTab()
}
