package ride.cancellation

import app.result.Result
import app.status.Status
import cancellation.RideInfo
import cancellation.RideItem

/**
 * Kotlin copy of RequestHandler.java with its suspend member typed: cancels one ride with its
 * cancellation token and the reason picked (if any); fails with the Status of the request.
 */
interface RequestHandler {
    suspend fun submitRequest(actionType: String, rideVersion: RideInfo, rideItem: RideItem?): Result<Unit, Status>
}
