/*
 * Builds the ride details view model for the ride id fixed at construction, passes the two
 * supplied dependencies through, and exposes the result as a UiViewModel.
 */
package ride.details

import app.payment6.SessionStore
import app.presentation.deps.StreamRideDetailsDataAction

class RideDetailsViewModelFactory(
    private val rideId: String
) {
    fun createViewModel(
        streamRideDetailsDataAction: StreamRideDetailsDataAction,
        updatePaymentMethodOnRideAction: SessionStore
    ): UiViewModel {
        return DefaultRideDetailsViewModel(rideId, streamRideDetailsDataAction, updatePaymentMethodOnRideAction)
    }
}
