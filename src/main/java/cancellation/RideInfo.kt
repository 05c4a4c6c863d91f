package cancellation

import app.balance.Money

/**
 * What cancelling a ride costs: nothing (no voucher), or the fee of the ride's cancellation
 * voucher.
 */
sealed interface RideInfo {
    data object NoVoucher : RideInfo

    data class Voucher(val code: String, val fee: Money) : RideInfo {
        // The name the cancel screen reads the fee by.
        val money: Money get() = fee
    }
}
