package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Changes the payment method of a purchase; PayPal needs the secure element.
 */
@Serializable
data class PaymentMethodUpdate(
    @SerialName("payment_method")
    val paymentMethod: PaymentMethodRef,
    @SerialName("paypal_secure_element")
    val secureElement: String? = null,
)
