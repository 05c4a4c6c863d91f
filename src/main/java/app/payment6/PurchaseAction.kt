package app.payment6

import app.balance.PaymentMethod
import io.reactivex.rxjava3.core.Single

/**
 * Runs a purchase for a payment method: [purchase] gets the PayPal secure element when the method
 * needs one, otherwise null.
 */
interface PurchaseAction {
    fun purchase(
        paymentMethod: PaymentMethod,
        purchase: (String?) -> Single<PurchaseResult>
    ): Single<PurchaseResult>

    fun buildPurchase(
        paymentMethod: PaymentMethod,
        purchase: (String?) -> Single<PurchaseResult>
    ): Single<PurchaseResult> = purchase(paymentMethod, purchase)

    operator fun invoke(
        paymentMethod: PaymentMethod,
        purchase: (String?) -> Single<PurchaseResult>
    ): Single<PurchaseResult> = purchase(paymentMethod, purchase)
}
