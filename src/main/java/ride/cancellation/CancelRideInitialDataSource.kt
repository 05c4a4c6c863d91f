/*
 * Contract for a ride's initial cancellation data: a RideInfo token, either a voucher or
 * NoVoucher, plus reasons, or a Status.
 */
package ride.cancellation

import cancellation.RideInfo
import cancellation.RideItem
import app.result.Result
import app.status.Status

interface CancelRideInitialDataSource {
    suspend fun getCancelRideInitialData(rideId: String): Result<CancelRideInitialDataSource.CancelRideInitialData, Status>

    data class CancelRideInitialData(
        val cancellationToken: RideInfo,
        val cancellationReasons: List<RideItem>,
    )
}
