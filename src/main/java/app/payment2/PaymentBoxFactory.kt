/*
 * Builds a Dagger PaymentBoxComponent from the shared AppComponent and a new PaymentBoxBuilder
 * that carries the purchase type and flag. Each call yields a separate component.
 */
package app.payment2

import app.balance.ProductType
import app.payment6.AppComponent

abstract class PaymentBoxFactory {
    companion object {
        fun createPaymentBoxManager(
            purchaseType: ProductType,
            isPaymentEnabled: Boolean
        ): PaymentBoxComponent =
            DaggerPaymentBoxComponent.builder()
                .appComponent(AppComponent.DEFAULT.instance)
                .paymentBoxBuilder(PaymentBoxBuilder(purchaseType, isPaymentEnabled))
                .build()
    }
}
