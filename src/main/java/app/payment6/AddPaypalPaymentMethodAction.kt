package app.payment6

import app.payment.EventStore
import app.result.Result
import app.status.Status

/**
 * Adds the PayPal account the flow produced (its nonce and secure element) as a payment method.
 */
fun interface AddPaypalPaymentMethodAction {
    suspend fun addPaypalPaymentMethod(nonce: String, secureElement: String): Result<Unit, Status>

    companion object {
        /** Adds it through the payment method store. */
        fun of(store: EventStore) = AddPaypalPaymentMethodAction { nonce, secureElement ->
            store.putValue(nonce, secureElement)
        }
    }
}
