package api

import app.result.Result
import app.status.Status

/**
 * Cancels the ticketing voucher with the given id.
 */
interface KeyedFetcher {
    suspend fun cancelVoucher(voucherId: String): Result<Unit, Status>

    suspend operator fun invoke(voucherId: String) = cancelVoucher(voucherId)
}
