package ride.cancellation

import cancellation.RideItem
import app.display.CancelArgs
import result.Result

/**
 * Loads cancellation info and reasons for a ride series, depending on the cancel type.
 */
interface CancelEldeZoSource {
    suspend fun getCancelEldeZoData(
        seriesId: String,
        cancelType: CancelArgs.CancelType,
    ): Result<CancelEldeZoSource.CancelData>

    data class CancelData(
        val cancellationInfoList: List<RideItem>,
        val cancellationReasons: List<RideItem>,
    )
}
