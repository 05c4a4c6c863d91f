package rideui

import app.text.TextRef

/**
 * A dialog on the ride status screen: [Type.Confirm] asks before cancelling the ride, [Type.Info]
 * only informs.
 */
data class RideDialog(
    val title: TextRef,
    val message: TextRef,
    val type: Type,
) {
    sealed interface Type {
        /** Confirming opens the cancellation of [rideId]. */
        data class Confirm(val rideId: String) : Type

        data object Info : Type
    }
}
