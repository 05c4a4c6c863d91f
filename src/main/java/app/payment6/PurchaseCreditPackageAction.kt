package app.payment6

import app.balance.PaymentMethod
import io.reactivex.rxjava3.core.Single

/**
 * Buys a service credit package: pays its cost with the payment method and credits its value.
 */
interface PurchaseCreditPackageAction {
    fun purchaseCreditPackage(cost: Int, value: Int, paymentMethod: PaymentMethod): Single<PurchaseResult>
}
