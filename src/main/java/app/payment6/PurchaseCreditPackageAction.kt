package app.payment6

import app.balance.PaymentMethod
import io.reactivex.rxjava3.core.Single

/**
 * Buys a credit package: charges [cost] with the payment method and credits [value].
 */
interface PurchaseCreditPackageAction {
    fun purchaseCreditPackage(
        cost: Int,
        value: Int,
        paymentMethod: PaymentMethod
    ): Single<PurchaseResult>

    /** The purchase under the argument names the credits view model passes. */
    operator fun invoke(
        servicesAmountSum: Int,
        selectedCoins: Int,
        paymentMethod: PaymentMethod
    ): Single<PurchaseResult> = purchaseCreditPackage(servicesAmountSum, selectedCoins, paymentMethod)
}

/** The credit package purchase under the name the credits view model imports. */
typealias PurchaseServiceCreditsAction = PurchaseCreditPackageAction
