/*
 * Builds the ScreenViewModel for one RideRequest. New rides are built through buildShop from the
 * whole request, and existing rides through BookingFactory from only the ride id and constraints.
 */
package passenger.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking2.BookingFactory
import app.shop.info.buildShop

class SylaVoViewModelFactory(
    private val information: RideRequest,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ScreenViewModel::class.java)) {
            val viewModel = when (val info = information) {
                is RideRequest.NewRide -> buildShop(info).build()
                is RideRequest.ExistingRide -> BookingFactory.create(
                    rideId = info.rideId,
                    constraints = info.constraints,
                ).build()
            }
            return modelClass.cast(viewModel)!!
        }
        // Requests for a class that is neither ScreenViewModel nor one of its supertypes end here
        // with IllegalStateException.
        error("Unknown ViewModel class $modelClass")
    }
}
