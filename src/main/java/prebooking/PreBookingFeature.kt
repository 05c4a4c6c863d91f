package prebooking

import kotlinx.coroutines.flow.Flow

/** The departure-time choice of the booking's time step: which kinds the product offers, and the user's picks. */
interface PreBookingFeature : TimeSelectionViewModel, TimeSelectionSource {
    override val state: Flow<TimeSelection>

    fun onPreBookingClicked()

    fun onConfirmDepartNow()

    /** Departing now confirms the departure at once. */
    override fun onNowClicked() = onConfirmDepartNow()

    /** Later leads on to the prebooking time step. */
    override fun onLaterClicked() = onPreBookingClicked()

    // The home screen's names: showing the time selection leads on to prebooking, hiding it departs now.

    override fun showTimeSelection() = onPreBookingClicked()

    override fun hideTimeSelection() = onConfirmDepartNow()

    override fun getTimeSelectionFlow(): Flow<*> = state
}
