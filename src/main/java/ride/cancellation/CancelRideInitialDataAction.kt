package ride.cancellation

import app.display.CancelArgs
import app.result.Result
import app.result.map
import app.status.Status
import cancellation.RideEntry

/**
 * The cancel screen's data for either cancel type: for one ride its cancellation token (under the
 * ride's id) and reasons, for a ride series the tokens of its cancellable rides and the reasons.
 */
internal class CancelRideInitialDataAction(
    private val cancelRideInitialDataSource: CancelRideInitialDataSource,
    private val cancelEldeZoInitialDataSource: CancelEldeZoInitialDataSource,
) : CancelEldeZoSource {
    override suspend fun getCancelEldeZoData(
        seriesId: String,
        cancelType: CancelArgs.CancelType,
    ): Result<CancelEldeZoSource.CancelData, Status> = when (cancelType) {
        CancelArgs.CancelType.RIDE -> cancelRideInitialDataSource.getCancelRideInitialData(seriesId).map {
            CancelEldeZoSource.CancelData(listOf(RideEntry(seriesId, it.cancellationToken)), it.cancellationReasons)
        }
        CancelArgs.CancelType.RIDE_SERIES -> cancelEldeZoInitialDataSource.getCancelEldeZoInitialData(seriesId).map {
            CancelEldeZoSource.CancelData(it.cancellationInfoList, it.cancellationReasons)
        }
    }
}
