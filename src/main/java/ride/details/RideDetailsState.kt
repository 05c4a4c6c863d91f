package ride.details

import ride.payment.RideDetailsItem

/**
 * Only Loading turns on the top bar's progress indicator.
 */
sealed interface RideDetailsState {
    data object Loading: RideDetailsState
    data object Empty: RideDetailsState
    data class Ready(
        val items: List<RideDetailsItem>,
        val cancelRideButtonVisible: Boolean,
    ): RideDetailsState {
        /** The name the ride details content reads it by. */
        val isCancelRideButtonVisible: Boolean get() = cancelRideButtonVisible
    }
}
