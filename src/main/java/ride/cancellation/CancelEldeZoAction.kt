package ride.cancellation

import app.result.Result
import app.result.success
import app.status.Status
import cancellation.RideEntry
import cancellation.RideItem

/**
 * Cancels a ride series ride by ride, each with its own cancellation token and the one reason.
 * The first failure stops it and is returned; rides cancelled before it stay cancelled.
 */
internal class CancelEldeZoAction(private val cancelRideAction: RequestHandler) : ItemProcessor {
    override suspend fun processItems(list: List<RideEntry>, rideItem: RideItem?): Result<Unit, Status> {
        for (entry in list) {
            val result = cancelRideAction.submitRequest(entry.rideId, entry.info, rideItem)
            if (result is Result.Failure) return result
        }
        return Unit.success()
    }
}
