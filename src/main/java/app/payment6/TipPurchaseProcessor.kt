/*
 * Buys a tip through the shared purchase action: the tip request is built from the amount, the
 * payment method and the nonce, sent on the IO dispatcher, and the mapped purchase result becomes
 * a success value or a failure status.
 */
package app.payment6

import api.models.TipRequest
import app.balance.PaymentMethod
import app.failure.FailureFactory
import app.payment.toPaymentMethodRef
import app.result.Result
import app.status.Status
import app.result.success
import app.tip.TipService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

public class TipPurchaseProcessor(
    private val tipService: TipService,
    private val purchaseAction: PurchaseAction
) : TipProcessor {

    override suspend fun purchaseTip(
        tipSessionUuid: String,
        tipAmount: Int,
        paymentMethod: PaymentMethod
    ): Result<Any?, Status> {
        return when (val tipPurchaseResult = this.purchaseAction.buildPurchase(paymentMethod) {
            // The purchase action passes the nonce into the tip request.
            val tipRequest = TipRequest(
                amount = tipAmount,
                paymentMethod = paymentMethod.toPaymentMethodRef(),
                nonce = it
            )
            // The service call and the mapping of its response both run on the IO dispatcher
            // inside the Single that the call awaits.
            rxSingle(Dispatchers.IO) {
                PurchaseResultMapper.mapPurchaseResult(
                    this@TipPurchaseProcessor.tipService.purchase(
                        tipSessionUuid,
                        tipRequest
                    )
                )
            }
        }.await()) {
            // A connectivity error gets its own failure instead of the generic fallback.
            PurchaseResult.ConnectivityError -> FailureFactory.connectivityFailure()
            is PurchaseResult.Success -> success(tipPurchaseResult.value)
            is PurchaseResult.UnknownError -> {
                // Error codes, when present, become a failure built from their text; null codes
                // give the fallback failure.
                tipPurchaseResult.errorCodes?.let { FailureFactory.failureFromText(it) }
                    ?: FailureFactory.fallbackFailure()
            }
        }
    }
}
