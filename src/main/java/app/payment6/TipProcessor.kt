package app.payment6

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Pays a tip for a tip session with a payment method.
 */
interface TipProcessor {
    suspend fun purchaseTip(
        tipSessionUuid: String,
        tipAmount: Int,
        paymentMethod: PaymentMethod
    ): Result<Any?, Status>
}
