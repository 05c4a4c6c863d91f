package app.di.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment6.SessionStore
import app.presentation.deps.StreamRideDetailsDataAction
import ride.details.RideDetailsViewModelFactory
import ride.details.ScreenViewModelFactory

/**
 * Creates the ride details view model of one ride, from the actions in [dependencies];
 * modelClass is ignored.
 */
class RideDetailsParams(private val rideId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ScreenViewModelFactory.provideViewModel(
            RideDetailsViewModelFactory(rideId),
            dependencies.streamRideDetailsDataAction,
            dependencies.updatePaymentMethodOnRideAction,
        ) as T
    }

    class Dependencies(
        val streamRideDetailsDataAction: StreamRideDetailsDataAction,
        val updatePaymentMethodOnRideAction: SessionStore,
    )

    companion object {
        /** Set once by the application graph. */
        lateinit var dependencies: Dependencies
    }
}
