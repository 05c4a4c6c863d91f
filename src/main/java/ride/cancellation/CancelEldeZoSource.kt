/*
 * Contract for loading cancellation data for a series id and cancel type, returning info entries
 * and reasons together, or a Status when loading fails.
 */
package ride.cancellation

import cancellation.RideEntry
import cancellation.RideItem
import app.display.CancelArgs
import app.result.Result
import app.status.Status

interface CancelEldeZoSource {
    suspend fun getCancelEldeZoData(
        seriesId: String,
        cancelType: CancelArgs.CancelType,
    ): Result<CancelEldeZoSource.CancelData, Status>

    data class CancelData(
        val cancellationInfoList: List<RideEntry>,
        val cancellationReasons: List<RideItem>,
    )
}
