package prebooking

import kotlinx.coroutines.flow.Flow

/** The departure-time choice of the booking's time step: which kinds the product offers, and the user's picks. */
interface PreBookingFeature {
    val state: Flow<TimeSelection>

    fun onPreBookingClicked()

    fun onConfirmDepartNow()
}
