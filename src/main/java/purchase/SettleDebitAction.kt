package purchase

import api.models.PaymentMethodUpdate
import app.balance.PaymentMethod
import app.payment.toPaymentMethodRef
import app.result.Result
import app.status.Status
import network.PurchaseService
import purchases.toPaymentState

/**
 * Settles a failed purchase by charging it to the given payment method.
 */
class SettleDebitAction(private val purchaseService: PurchaseService) {

    suspend fun settle(purchaseId: String, paymentMethod: PaymentMethod): Result<Unit, Status> =
        when (val result = purchaseService.updatePaymentMethod(purchaseId, PaymentMethodUpdate(paymentMethod.toPaymentMethodRef()))) {
            is Result.Failure -> Result.Failure(result.error.toPaymentState())
            is Result.Success -> Result.Success(Unit)
        }
}
