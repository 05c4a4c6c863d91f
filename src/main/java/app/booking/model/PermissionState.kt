package app.booking.model

import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * State of the booking map's composite knot: a ride being put together step by step, or none.
 */
sealed class PermissionState {

    /**
     * [bookingState] is the step the booking is at; [product] the product it is booked with.
     */
    data class ActiveRideState(
        val bookingState: BookingState2,
        val product: ApiProduct,
    ) : PermissionState() {
        val step: BookingState2 = bookingState

        /** Moves the ride to another booking step, as the step-based reducers write it. */
        fun copy(step: BookingState2): ActiveRideState = copy(bookingState = step)
    }

    data object EndedRideState : PermissionState()
}
