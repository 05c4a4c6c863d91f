/*
 * Merges the store's active and finished ride booking flows into one flow; combine emits a new
 * RideBookings whenever either source emits, once both have emitted at least once.
 */
package app.bookings2

import app.bookings.list.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines the two booking flows of the repository into [RideBookings].
 */
class IxviLinFlowProvider(
    private val ixviLinRepository: SessionStore
) : ApiResult {

    override fun invoke(): Flow<RideBookings> =
        ixviLinRepository.activeRideBookings.combine(
            ixviLinRepository.finishedRideBookings
        ) { activeBookings, pastBookings ->
            RideBookings(
                activeRides = activeBookings,
                pastRides = pastBookings
            )
        }
}
