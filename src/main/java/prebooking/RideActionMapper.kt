package prebooking

import app.booking.model.BookingState
import app.booking.model.RideData
import app.convert.toMarker

/**
 * Builds the action that goes with a booking state reset by a ride update: the cancellation note of a failed
 * booking (for [SignalHub] to show), else the reset with the ride data that caused it.
 */
object RideActionMapper {
    /** The ride update that reset the booking, with the ride data that caused it. */
    data class RideUpdateReset(val rideData: RideData)

    fun toAction(change: RideUpdateFeature.RideAction.UpdateRide): Any {
        val rideData = change.rideData
        val failure = rideData.bookingState as? BookingState.Failure ?: return RideUpdateReset(rideData)
        return SignalWrapper.Cancellation(failure.toMarker(rideData.publicTransportUri, rideData.cancellationReasonTranslated))
    }
}
