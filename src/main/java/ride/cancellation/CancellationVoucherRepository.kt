/*
 * Requests a cancellation voucher for a ride and folds the four outcomes into a Result: success
 * becomes a RideInfo.Voucher carrying the code and a Money fee, while API, connectivity and
 * generic failures become Status values, with logging where the level allows.
 * CancelRideInitialDataRepository calls this through CancellationVoucherAction only for rides that
 * require a voucher.
 */
package ride.cancellation

import app.balance.Money
import cancellation.RideInfo
import app.text.TextRef
import logging.LogLevel
import logging.Logger
import api.models.VoucherRequest
import app.net.ErrorCode
import app.net.Retryable
import app.net.logError
import app.net.fold
import app.result.Result
import network.RideService
import app.status.Status
import app.core.StringIds

internal class CancellationVoucherRepository(
    private val rideService: RideService,
) : CancellationVoucherAction {
    override suspend fun invoke(
        rideId: String,
        request: VoucherRequest,
    ): Result<RideInfo.Voucher, Status> = rideService.getCancellationVoucher(rideId, request)
        .fold(
            { response ->
                RideInfo.Voucher(
                    code = response.code,
                    fee = Money(response.fee.amount, response.fee.currency),
                )
            },
            { throwable ->
                throwable.errors.forEach { error ->
                    if (error.code == ErrorCode.CANCELLATION_VOUCHER_NOT_FOUND.code) {
                        // Returns at the first not-found error code, so that case skips the 409
                        // check and is not logged.
                        return@fold Status.Known(TextRef.ofResource(StringIds.cancellationVoucherNotFound))
                    }
                }

                // A 409 is thrown as Retryable.ConflictException rather than mapped to a Status.
                if (throwable.statusCode == 409) {
                    throw Retryable.ConflictException
                }

                logError(throwable) {
                    "Failed to get cancellation voucher"
                }

                Status.Unknown.instance
            },
            { connectivityError ->
                if (Logger.isLoggable(LogLevel.WARN)) {
                    Logger.warn(
                        this,
                        "Failed to get cancellation voucher due to connectivity issues",
                        connectivityError.throwable,
                    )
                }
                // The Status is returned whether or not WARN logging is enabled.
                Status.Connectivity.instance
            },
            { genericError ->
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.error(this, "Failed to get cancellation voucher", genericError.throwable)
                }
                Status.Unknown.instance
            },
        )
}
