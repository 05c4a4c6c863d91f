package app.payment6

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Renews a ticketing voucher, paying with the given method.
 */
interface TicketItem2 {
    suspend fun renewVoucher(voucherId: String, paymentMethod: PaymentMethod): Result<Any?, Status>

    suspend operator fun invoke(voucherId: String, paymentMethod: PaymentMethod) = renewVoucher(voucherId, paymentMethod)
}

typealias RenewTicketingVoucherAction = TicketItem2
