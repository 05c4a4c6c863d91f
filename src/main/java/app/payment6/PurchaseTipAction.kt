package app.payment6

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Pays a tip for a ride: the ride id is the tip session the tip service pays into.
 */
class PurchaseTipAction(
    private val tipProcessor: TipProcessor,
) {
    suspend operator fun invoke(rideId: String, amount: Int, paymentMethod: PaymentMethod): Result<Any?, Status> =
        tipProcessor.purchaseTip(rideId, amount, paymentMethod)
}
