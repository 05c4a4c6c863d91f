/*
 * Contract for loading initial cancellation data for an accepted or declined booking id: info
 * entries plus selectable reasons, or a Status on failure.
 */
package ride.cancellation

import cancellation.RideEntry
import cancellation.RideItem
import app.result.Result
import app.status.Status

interface CancelEldeZoInitialDataSource {
    suspend fun getCancelEldeZoInitialData(
        acceptedDeclinedBookingId: String,
    ): Result<CancelEldeZoInitialDataSource.CancelEldeZoInitialData, Status>

    data class CancelEldeZoInitialData(
        val cancellationInfoList: List<RideEntry>,
        val cancellationReasons: List<RideItem>,
    )
}
