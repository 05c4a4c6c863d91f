package ride.cancellation

import app.result.Result
import app.status.Status
import cancellation.RideEntry
import cancellation.RideItem

/**
 * Kotlin copy of ItemProcessor.java with its suspend member typed: cancels the given rides of a
 * series with the reason picked (if any); fails with the Status of the request.
 */
interface ItemProcessor {
    suspend fun processItems(list: List<RideEntry>, rideItem: RideItem?): Result<Unit, Status>
}
