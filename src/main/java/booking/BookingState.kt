package booking

/**
 * The state of the booking knot: nothing is being booked yet, or a booking is under way at its
 * current [Step].
 */
sealed interface BookingState {
    data object Idle : BookingState

    data class Active(
        val step: Step,
    ) : BookingState
}
