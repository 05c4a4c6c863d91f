/*
 * Drives the vehicle details screen for one ride. It starts in Loading, switches to Ready on the
 * first ride from the repository and rebuilds Ready on every later ride. A phone call request
 * disables the call button while it runs, re-enables it on either outcome and pushes the result
 * into a holder whose source is exposed as loadingState. The call-driver dialog flag is toggled
 * through setRefreshing, which requires a Ready state.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import api.models.Ride
import app.data.repository.DataRepository
import app.display.toPaymentInfo
import app.flow.toLoggedStateFlow
import app.result.Result
import app.storage.Saver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.contract.StateFactoryHolder
import kotlinx.coroutines.rx3.asFlow

class VehicleDetailsViewModel(
    private val rideId: String,
    private val rideObserver: DataRepository,
    private val requestPhoneCallAction: Saver,
) : FeedViewModel() {

    private val stateFlow: MutableStateFlow<VehicleDetailsState> =
        VehicleDetailsState.Loading.toLoggedStateFlow(viewModelScope, "VehicleDetails")

    override val content: StateFlow<VehicleDetailsState> = stateFlow

    private val rideRepository: StateFactoryHolder = StateFactoryHolder.factory.create()

    /**
     * Exposes whatever the holder provides; refresh feeds it success data and failure errors.
     */
    override val loadingState: Flow<Any?> =
        rideRepository.provideSource()

    init {
        viewModelScope.launch {
            // Converts the Rx stream to a Flow and collects it in viewModelScope, so collection
            // stops when the view model is cleared.
            rideObserver.observe(rideId).asFlow().collect { ride ->
                applyRideToState(ride)
            }
        }
    }

    override fun refresh() {
        viewModelScope.launch {
            // Disabling first keeps the button off while the request is suspended; in Loading this
            // update leaves the state unchanged.
            applyCallButtonEnabled(false)
            when (val result = requestPhoneCallAction.request(rideId = rideId)) {
                is Result.Success -> {
                    applyCallButtonEnabled(true)
                    rideRepository.emit(result.data)
                }

                is Result.Failure -> {
                    applyCallButtonEnabled(true)
                    rideRepository.emit(result.error)
                }
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        when (val current = stateFlow.value) {
            is VehicleDetailsState.Ready -> {
                stateFlow.value = current.copy(showCallDriverDialog = refreshing)
            }

            VehicleDetailsState.Loading -> {
                // Calling before any ride has arrived throws IllegalStateException.
                error("")
            }
        }
    }

    private fun applyCallButtonEnabled(enabled: Boolean) {
        stateFlow.update { state ->
            if (state is VehicleDetailsState.Ready) state.copy(requestCallButtonEnabled = enabled)
            else state
        }
    }

    private fun applyRideToState(ride: Ride) {
        // The previous state is ignored and fully replaced, so each new ride re-enables the call
        // button and hides the dialog, even during a pending request.
        stateFlow.update {
            VehicleDetailsState.Ready(
                requestCallVisible = ride.canRequestCall,
                requestCallButtonEnabled = true,
                shuttleImageUrl = ride.driver?.avatar?.image?.variant?.url.orEmpty(),
                shuttleName = ride.driver?.toPaymentInfo(),
                vehicleDetails = VehicleDetailsState.Ready.VehicleDetails(
                    shuttleModel = ride.shuttle?.model,
                    driverName = ride.driver?.name,
                    licensePlate = ride.shuttle?.licensePlate,
                    fuelType = ride.shuttle?.fuelType,
                    operatorInfo = ride.shuttle?.operatorInfo
                ),
                showCallDriverDialog = false
            )
        }
    }
}
