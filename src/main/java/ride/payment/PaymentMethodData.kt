package ride.payment

import app.balance.PaymentMethod
import app.text.TextRef

/**
 * The selection is nullable and need not appear in paymentMethods.
 */
data class PaymentMethodData(
    val selectedPaymentMethod: PaymentMethod?,
    val paymentMethods: List<PaymentMethodInfo>
) {

    data class PaymentMethodInfo(
        val paymentMethod: PaymentMethod,
        val paymentMethodTypeName: TextRef
    ) {
        /** The name the selection list shows the method by. */
        val label: TextRef get() = paymentMethodTypeName
    }

}
