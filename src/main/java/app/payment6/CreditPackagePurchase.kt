/*
 * Buys a credit package by handing the shared purchase flow a callback that builds the API request
 * and sends it. PurchaseAction decides when the callback runs and supplies the PayPal secure
 * element, which may be null.
 */
package app.payment6

import app.payment.toRequest
import app.balance.PaymentMethod
import com.dormeria.lib.api.v1.models.ApiPurchasingCreditPackageRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import app.network2.PassengerService
import kotlinx.coroutines.rx3.rxSingle

internal class CreditPackagePurchase(
    private val action: PurchaseAction,
    private val iokiService: PassengerService
) : PurchaseCreditPackageAction {

    override fun purchaseCreditPackage(
        cost: Int,
        value: Int,
        paymentMethod: PaymentMethod
    ): Single<PurchaseResult> {
        return action.purchase(paymentMethod) { paypalSecureElement ->
            createPurchase(cost, value, paymentMethod, this, paypalSecureElement)
        }
    }

    private fun createPurchase(
        cost: Int,
        value: Int,
        paymentMethod: PaymentMethod,
        purchase: CreditPackagePurchase,
        paypalSecureElement: String?
    ): Single<PurchaseResult> {
        val request = ApiPurchasingCreditPackageRequest(
            cost = cost,
            value = value,
            paymentMethod = paymentMethod.toRequest(),
            paypalSecureElement = paypalSecureElement
        )
        // rxSingle is cold, so the network call starts only when the returned Single is
        // subscribed; it runs on the IO dispatcher, and a thrown exception becomes an error
        // signal.
        return rxSingle(Dispatchers.IO) {
            purchase.iokiService.purchaseCreditPackage(request).mapQnPurchaseResult()
        }
    }
}
