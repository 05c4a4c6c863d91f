package app.payment6

import app.balance.PaymentMethod
import io.reactivex.rxjava3.core.Single

/**
 * Tells whether the bootstrap supports a payment method type.
 */
interface BootstrapRepositoryTypeChecker {
    fun supportsPaymentMethodType(paymentMethodType: PaymentMethod.PaymentMethodType): Single<Boolean>
}
