package ride.cancellation

import api.models.VoucherRequest
import app.result.Result
import app.status.Status
import cancellation.RideInfo

/**
 * Gets the cancellation voucher of a ride; CancellationVoucherRepository implements it.
 */
internal interface CancellationVoucherAction {
    suspend operator fun invoke(
        rideId: String,
        request: VoucherRequest,
    ): Result<RideInfo.Voucher, Status>

    /** The name CancellableRidesRepository calls it by. */
    suspend fun fetchData(
        rideId: String,
        request: VoucherRequest,
    ): Result<RideInfo.Voucher, Status> = invoke(rideId, request)
}
