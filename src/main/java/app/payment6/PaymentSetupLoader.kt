/*
 * Declares loading, for a product type, of the usable payment methods plus an optional preferred
 * one, or a failure status.
 */
package app.payment6

import app.balance.PaymentMethod
import app.balance.ProductType
import app.result.Result
import app.status.Status

public interface PaymentSetupLoader {

    public suspend fun loadPaymentSetup(paymentSetupRequest: ProductType): Result<PaymentSetup, Status>

    public data class PaymentSetup(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?
    )
}
