package prebooking

import app.booking.model.RideData

/**
 * Builds the action that goes with a booking state reset by a ride update.
 */
object RideActionMapper {
    /** The ride update that reset the booking, with the ride data that caused it. */
    data class RideUpdateReset(val rideData: RideData)

    fun toAction(change: RideUpdateFeature.RideAction.UpdateRide): RideUpdateReset = RideUpdateReset(change.rideData)
}
