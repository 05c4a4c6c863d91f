package app.payment2

import app.payment3.PaymentInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * The payment method box of a purchase: the offered methods with the selected one, and the
 * selection.
 */
interface PaymentBox {
    val state: StateFlow<PaymentMethodState>

    fun selectPaymentMethod(paymentMethod: PaymentInfo)
}
